/*
 * Carries one NextUnreviewedData as an action. Its Bundle stores the value under the key "data".
 * Equality and hashing defer to that value.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.myreviews.sheet.NextUnreviewedData
import java.io.Serializable
import app.navigation.BasketItem

class ActionGlobalNextUnreviewedSheet(val `data`: NextUnreviewedData) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // The Parcelable test comes first, so a class implementing both interfaces goes in as
    // Parcelable. A class implementing neither makes each read of arguments throw.
    if (Parcelable::class.java.isAssignableFrom(NextUnreviewedData::class.java)) {
      _args.putParcelable("data", this.`data`)
    } else if (Serializable::class.java.isAssignableFrom(NextUnreviewedData::class.java)) {
      _args.putSerializable("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(NextUnreviewedData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return _args
  }

  override val actionId: Int get() = R.id.action_global_nextUnreviewedSheet

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalNextUnreviewedSheet) return false
    if (this.`data` != other.`data`) return false
    return true
  }

  /**
   * Only data feeds the hash, mirroring equals.
   */
  override fun hashCode(): Int {
    var result = `data`.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalNextUnreviewedSheet(data=${`data`})"
  }
}
