package adapters

import app.productdetail.SliderAdapter
import app.productdetail.SliderVideoHolder
import com.rallemex.rallemex.productdetail.ProductDetailFragment

/**
 * The product detail header's slider: its adapter (a watched video is reported by the screen) and
 * whether the header is collapsed, which pauses the slider video.
 */
class SliderVideoController(val fragment: ProductDetailFragment) {
    var isCollapsed = false

    val adapter = SliderAdapter(true, { fragment.trackVideoWatched(it, fragment.getScreenName()) }, {})

    fun findVideoViewHolder(): SliderVideoHolder? = adapter.findVideoViewHolder()
}
