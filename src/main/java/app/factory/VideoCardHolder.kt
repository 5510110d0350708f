/*
 * Fills the video card row from the item's videoCard, choosing title, description and icon by
 * whether a video was uploaded. It also makes the whole row a click target.
 */
package app.factory

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.MultiViewHolder
import app.ui2.BaseViewHolder
import app.ui3.BoolUtils
import app.ui3.setClickAndDisable
import app.model6.OrderListItem
import app.collection.list.ClickDispatcher
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView

class VideoCardHolder(val adapter: OrderAdapter, val binding: MultiViewHolder) : BaseViewHolder(binding.root, 0) {
    override fun bindItem(item: Any) {
        // Items of another type, or with no videoCard, leave the views as previously bound.
        if (item !is OrderListItem.OrderProductVideoCard) return
        val videoCard = item.orderItem.videoCard ?: return
        (binding.firstView as CSTextView).text = BoolUtils.ifElse(videoCard.videoUploaded,
            videoCard.videoUploadedTitle, videoCard.videoNotUploadedTitle)
        (binding.thirdView as TextView).text = BoolUtils.ifElse(videoCard.videoUploaded,
            videoCard.videoUploadedDescription, videoCard.videoNotUploadedDescription)
        with(binding.secondView as AppCompatImageView) {
            setImageResource(BoolUtils.ifElse(videoCard.videoUploaded,
                R.drawable.vc_video_card_edit,
                R.drawable.vc_arrow_right_light_grey))
        }
        // Taps on the whole row are routed through ClickDispatcher together with the adapter and
        // the bound item.
        binding.root.setClickAndDisable { ClickDispatcher(27, adapter, item)(it) }
    }
}
