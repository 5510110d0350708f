/*
 * Handles taps on the video card. When ThanksFragmentHandler case 6 has stored a message in
 * fragment.resourceHelper, it opens the editor for that message. Otherwise it starts recording
 * behind a permission request. Both paths use the first order item of the response captured when
 * the listener was built.
 */
package thanks

import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment
import androidx.navigation.fragment.findNavController
import permission.runWithPermission
import app.model6.ThanksOrderItem
import app.model6.ThanksPageModel
import app.model3.VideoCardCreateOrUpdateFragmentArgs

/**
 * timestamp (the order's AR time) goes to the video card recording when no message exists.
 */
class VideoCardClickListener(
    val response: ThanksPageModel,
    val fragment: ThanksFragment,
    val timestamp: Long
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The response is the one captured at construction; an empty orderItems list throws here.
        val item = response.orderItems[0] as ThanksOrderItem
        val arMessage = fragment.resourceHelper
        if (arMessage != null) {
            val navController = fragment.findNavController()
            val videoPath = arMessage.url ?: ""
            val orderToken = item.orderProductToken
            val phone = arMessage.phone
            val orderProductId = item.orderProductId.toString()
            // isCreate is false here, unlike the create call after a recording in
            // ThanksFragmentHandler case 1.
            navController.navigate(R.id.videoCardCreateOrUpdateFragment, VideoCardCreateOrUpdateFragmentArgs(videoPath = videoPath, orderToken = orderToken, orderProductId = orderProductId, isCreate = false, phone = phone).toBundle(), null, null)
        } else {
            // The recording action runs through the fragment's permission launcher and receives
            // the stored timestamp.
            runWithPermission(fragment.permissionLauncher, VideoCardRecordAction(fragment, timestamp, 0))
        }
    }
}
