/*
 * Builds the navigation request for R.id.action_global_orderUpdateFragment, carrying one
 * OrderUpdateFragmentParams value under the "params" key of a fresh Bundle made on each read of
 * arguments.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R
import com.rallemex.rallemex.order.update.OrderUpdateFragmentParams
import java.io.Serializable

data class ActionGlobalOrderUpdateFragment(
	val params: OrderUpdateFragmentParams
) : NavDirections {
  public override val actionId: Int = R.id.action_global_orderUpdateFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(OrderUpdateFragmentParams::class.java)) {
        result.putParcelable("params", this.params)
      } else if (Serializable::class.java.isAssignableFrom(OrderUpdateFragmentParams::class.java)) {
        result.putSerializable("params", this.params as Serializable)
      } else {
        // Reached only when OrderUpdateFragmentParams implements neither Parcelable nor
        // Serializable; the failure surfaces when arguments is read, not when the object is
        // constructed.
        throw UnsupportedOperationException(OrderUpdateFragmentParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
