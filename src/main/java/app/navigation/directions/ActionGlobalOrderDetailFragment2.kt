/*
 * Packs an optional order id and an optional GuestOrderResponse into a Bundle for the
 * orderDetailFragment2 action. The id is stored under the key "orderid".
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import java.io.Serializable
import app.navigation.BasketItem

class ActionGlobalOrderDetailFragment2(val orderId: String?,
    val guestOrderResponse: GuestOrderResponse?) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    _args.putString("orderid", this.orderId)
    // A null response is stored as a null entry. Unlike the single-payload actions, an unsupported
    // class here throws nothing; the entry is just left out.
    if (Parcelable::class.java.isAssignableFrom(GuestOrderResponse::class.java)) {
      _args.putParcelable("guestOrderResponse", this.guestOrderResponse as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GuestOrderResponse::class.java)) {
      _args.putSerializable("guestOrderResponse", this.guestOrderResponse as Serializable?)
    }
    return _args
  }

  override val actionId: Int get() = R.id.action_global_orderDetailFragment2

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalOrderDetailFragment2) return false
    if (this.orderId != other.orderId) return false
    if (this.guestOrderResponse != other.guestOrderResponse) return false
    return true
  }

  /**
   * Kotlin's hashCode on a nullable receiver returns 0 for null, so with both fields null the
   * result is 31*0+0 = 0.
   */
  override fun hashCode(): Int {
    var result = orderId.hashCode()
    result = 31 * result + (guestOrderResponse?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionGlobalOrderDetailFragment2(orderid=$orderId, guestOrderResponse=$guestOrderResponse)"
  }
}
