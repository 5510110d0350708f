/*
 * Describes navigation along R.id.action_global_orderVerification with one required
 * OrderVerification argument stored under "orderVerification".
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.order.security.OrderVerification
import java.io.Serializable

data class ActionGlobalOrderVerification(
	val orderVerification: OrderVerification
) : NavDirections {
  public override val actionId: Int = R.id.action_global_orderVerification

  public override val arguments: Bundle
    get() {
      // A new Bundle is built on every read, so changes made to one returned Bundle do not carry
      // over to later reads.
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(OrderVerification::class.java)) {
        result.putParcelable("orderVerification", this.orderVerification)
      } else if (Serializable::class.java.isAssignableFrom(OrderVerification::class.java)) {
        // The non-null cast holds because this branch is only taken when OrderVerification is a
        // Serializable type.
        result.putSerializable("orderVerification", this.orderVerification as Serializable)
      } else {
        throw UnsupportedOperationException(OrderVerification::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
