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
        val rb = response.orderItems[0] as ThanksOrderItem
        val b = fragment
        val arMessage = b.resourceHelper
        // An existing message opens the editor with its stored URL, or an empty string if none.
        // Otherwise the reminder flow runs behind the permission launcher.
        if (arMessage != null) {
            val t = b.findNavController()
            val s = arMessage.url ?: ""
            val s2 = rb.orderProductToken
            val s3 = arMessage.phone
            val i2 = rb.orderProductId.toString()
            t.navigate(R.id.videoCardCreateOrUpdateFragment, VideoCardCreateOrUpdateFragmentArgs(videoPath = s, orderToken = s2, orderProductId = i2, isCreate = false, phone = s3).toBundle(), null, null)
        } else {
            runWithPermission(b.permissionLauncher, VideoCardRecordAction(b, timestamp, 0))
        }
    }
}
