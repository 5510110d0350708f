/*
 * Wraps a ConditionalDiscountsResponse as the single argument of
 * R.id.action_global_productDetailCampaignsSheet, stored under "conditionalResponse".
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import java.io.Serializable

data class ActionGlobalProductDetailCampaignsSheet(
	val conditionalResponse: ConditionalDiscountsResponse
) : NavDirections {
  public override val actionId: Int = R.id.action_global_productDetailCampaignsSheet

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Checked against the declared class on each read; for example, if
      // ConditionalDiscountsResponse implements Parcelable, the first branch runs and the
      // Serializable check is skipped even if it also applies.
      if (Parcelable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
        result.putParcelable("conditionalResponse", this.conditionalResponse)
      } else if (Serializable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
        result.putSerializable("conditionalResponse", this.conditionalResponse as Serializable)
      } else {
        // Thrown from the getter, so the error appears when navigating rather than at
        // construction.
        throw UnsupportedOperationException(ConditionalDiscountsResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
