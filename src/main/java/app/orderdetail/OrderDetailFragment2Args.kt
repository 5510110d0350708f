/*
 * Carries an optional order id and an optional guest order response between navigation
 * destinations and converts them to and from a Bundle under the keys orderid and
 * guestOrderResponse. toBundle and fromBundle must use the same keys for a round trip to return
 * equal values. The response is written as Parcelable or Serializable depending on which interface
 * its class implements, which is checked at runtime by reflection.
 */
package app.orderdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import java.io.Serializable

public data class OrderDetailFragment2Args(
  public val orderid: String? = null,
  public val guestOrderResponse: GuestOrderResponse? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The order id is written even when null, so fromBundle finds the key and reads it back as
    // null.
    result.putString("orderid", this.orderid)
    // If GuestOrderResponse implements neither interface, the key is left out, and fromBundle then
    // returns null for it.
    if (Parcelable::class.java.isAssignableFrom(GuestOrderResponse::class.java)) {
      result.putParcelable("guestOrderResponse", this.guestOrderResponse as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GuestOrderResponse::class.java)) {
      result.putSerializable("guestOrderResponse", this.guestOrderResponse as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderDetailFragment2Args {
      bundle.setClassLoader(OrderDetailFragment2Args::class.java.classLoader)
      val __orderid : String?
      if (bundle.containsKey("orderid")) {
        __orderid = bundle.getString("orderid")
      } else {
        __orderid = null
      }
      val __guestOrderResponse : GuestOrderResponse?
      if (bundle.containsKey("guestOrderResponse")) {
        // A present key whose class implements neither interface throws
        // UnsupportedOperationException, while a missing key gives null.
        if (Parcelable::class.java.isAssignableFrom(GuestOrderResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(GuestOrderResponse::class.java)) {
          __guestOrderResponse = bundle.get("guestOrderResponse") as GuestOrderResponse?
        } else {
          throw UnsupportedOperationException(GuestOrderResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __guestOrderResponse = null
      }
      return OrderDetailFragment2Args(__orderid, __guestOrderResponse)
    }
  }
}
