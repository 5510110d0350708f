package adapters

import app.productdetail.SliderAdapter
import app.productdetail.SliderVideoHolder
import app.coupons2.ActionHandler
import com.rallemex.rallemex.network.model.SliderAdapterView
import com.rallemex.rallemex.productdetail.ProductDetailFragment

/**
 * The product detail header's slider: its adapter (a watched video is reported by the screen) and
 * whether the header is collapsed, which pauses the slider video.
 */
class SliderVideoController(val fragment: ProductDetailFragment) {
    var isCollapsed = false

    val adapter: SliderAdapter = SliderAdapter(true, { fragment.trackVideoWatched(it, fragment.getScreenName()) }, ::openPreview)

    /** A tapped image opens the full-screen preview of the slider at that image (ActionHandler kind 11). */
    private fun openPreview(item: SliderAdapterView) {
        val list = adapter.recyclerView ?: return
        val holder = list.findViewHolderForAdapterPosition(adapter.currentList.indexOf(item)) as? ImageSliderViewHolder ?: return
        ActionHandler(11, adapter, holder)(list)
    }

    fun findVideoViewHolder(): SliderVideoHolder? = adapter.findVideoViewHolder()
}
