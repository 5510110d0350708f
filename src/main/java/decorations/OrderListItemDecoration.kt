package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the all-orders list: 16dp left, right and above every order row, converted with the
 * context's density.
 */
class OrderListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = (16 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        outRect.right = spacing
        outRect.top = spacing
    }
}
