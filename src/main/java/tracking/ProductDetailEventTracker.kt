package tracking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productdetail.SliderAdapter
import com.rallemex.rallemex.productdetail.ProductDetailViewModel

/** Follows the product detail slider: once a scroll settles, the shown item becomes the slider's current position. */
class ProductDetailEventTracker(val viewModel: ProductDetailViewModel) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
        if (position != RecyclerView.NO_POSITION) (recyclerView.adapter as? SliderAdapter)?.currentPosition = position
    }
}
