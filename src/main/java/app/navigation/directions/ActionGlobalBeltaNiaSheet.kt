/*
 * Carries a single ImageConfirmationReject as an action. actionId gives the destination's R.id
 * value, and arguments packs the reject into a new Bundle under the key "reject". Equality,
 * hashing and the string form all depend on that one value.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ImageConfirmationReject
import java.io.Serializable
import app.navigation.BasketItem

class ActionGlobalBeltaNiaSheet(val reject: ImageConfirmationReject) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored as
    // Parcelable. The check runs each time arguments is read, so an unsupported type throws on
    // read rather than at construction.
    if (Parcelable::class.java.isAssignableFrom(ImageConfirmationReject::class.java)) {
      _args.putParcelable("reject", this.reject)
    } else if (Serializable::class.java.isAssignableFrom(ImageConfirmationReject::class.java)) {
      _args.putSerializable("reject", this.reject as Serializable)
    } else {
      throw UnsupportedOperationException(ImageConfirmationReject::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return _args
  }

  override val actionId: Int get() = R.id.action_global_beltaNiaSheet

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalBeltaNiaSheet) return false
    if (this.reject != other.reject) return false
    return true
  }

  /**
   * This is the reject's own hash, which keeps it consistent with equals, since equals also
   * compares only reject.
   */
  override fun hashCode(): Int {
    var result = reject.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalBeltaNiaSheet(reject=$reject)"
  }
}
