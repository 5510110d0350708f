/*
 * Derives display values for the image confirmation screen from one detail response: the branch
 * info, a status icon and whether the order is cancelled.
 */
package beltania

import androidx.annotation.DrawableRes
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.OrderStatus
import app.model6.ImageConfirmationBranch
import app.model6.ImageConfirmationDetailResponse

internal data class State(
    val response: ImageConfirmationDetailResponse
) {
    val shipmentInfo: ImageConfirmationBranch?
        get() = response.order?.branch

    // The icon is picked by the position of the order status entry
    @get:DrawableRes
    val statusIcon: Int
        get() {
            when (response.status.status.ordinal) {
                // These ordinals return -1 instead of a drawable id. Any ordinal above 7 falls
                // into the else branch and throws NoWhenBranchMatchedException.
                0, 1, 2, 6, 7 -> return -1

                3, 4 -> return R.drawable.vc_hourglass_thin

                5 -> return R.drawable.vc_delivery_truck_2

                else -> throw NoWhenBranchMatchedException()
            }
        }

    val isCancelled: Boolean
        get() = response.status.status == OrderStatus.CANCELLED
}
