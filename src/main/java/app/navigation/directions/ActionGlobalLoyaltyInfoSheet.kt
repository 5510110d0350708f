/*
 * Turns one LoyaltyInfo into an action whose arguments hold it under the key "payload". Its
 * identity depends only on that payload.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.LoyaltyInfo
import java.io.Serializable
import app.navigation.BasketItem

class ActionGlobalLoyaltyInfoSheet(val payload: LoyaltyInfo) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // A Parcelable type is stored through putParcelable. A Serializable-only type is cast and
    // stored through putSerializable. Anything else throws UnsupportedOperationException on every
    // arguments read.
    if (Parcelable::class.java.isAssignableFrom(LoyaltyInfo::class.java)) {
      _args.putParcelable("payload", this.payload)
    } else if (Serializable::class.java.isAssignableFrom(LoyaltyInfo::class.java)) {
      _args.putSerializable("payload", this.payload as Serializable)
    } else {
      throw UnsupportedOperationException(LoyaltyInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return _args
  }

  override val actionId: Int get() = R.id.action_global_loyaltyInfoSheet

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalLoyaltyInfoSheet) return false
    if (this.payload != other.payload) return false
    return true
  }

  /**
   * The payload hash is used directly, matching the single-field equals.
   */
  override fun hashCode(): Int {
    var result = payload.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalLoyaltyInfoSheet(payload=$payload)"
  }
}
