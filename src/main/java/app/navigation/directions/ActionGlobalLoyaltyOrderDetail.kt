/*
 * Wraps one LoyaltyOrderDetail for the loyaltyOrderDetail action. arguments builds a new Bundle on
 * every read and keys the value as "payload". equals, hashCode and toString all depend on the
 * payload alone.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.LoyaltyOrderDetail
import java.io.Serializable
import app.navigation.BasketItem

class ActionGlobalLoyaltyOrderDetail(val payload: LoyaltyOrderDetail) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // The branch is fixed by the class, not by the instance. Parcelable is checked first, and the
    // exception branch fires only when neither interface is implemented.
    if (Parcelable::class.java.isAssignableFrom(LoyaltyOrderDetail::class.java)) {
      _args.putParcelable("payload", this.payload)
    } else if (Serializable::class.java.isAssignableFrom(LoyaltyOrderDetail::class.java)) {
      _args.putSerializable("payload", this.payload as Serializable)
    } else {
      throw UnsupportedOperationException(LoyaltyOrderDetail::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return _args
  }

  override val actionId: Int get() = R.id.action_global_loyaltyOrderDetail

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalLoyaltyOrderDetail) return false
    if (this.payload != other.payload) return false
    return true
  }

  /**
   * Equal payloads give equal hashes, as equals requires.
   */
  override fun hashCode(): Int {
    var result = payload.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalLoyaltyOrderDetail(payload=$payload)"
  }
}
