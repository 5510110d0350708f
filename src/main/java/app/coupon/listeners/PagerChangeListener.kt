package app.coupon.listeners

import androidx.viewpager2.widget.ViewPager2
import app.common.keys.ExtraImagePagerViewHolder
import app.common.keys.ExtraImagePagerViewHolder.Companion.selectImage

/**
 * The page callback of the app's pagers; [kind] names the pager that [host] holds (0 coupons,
 * 1 orders, 3 messages, 5 reviews, 8 extra-product images, 9 the step view). Only the image
 * pager reacts to a selected page: it marks the matching thumbnail.
 */
class PagerChangeListener(
    val kind: Int,
    val host: Any,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            8 -> (host as ExtraImagePagerViewHolder).selectImage(position)
            else -> Unit
        }
    }
}
