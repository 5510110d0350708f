package home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts marginsPx after each item of a linear list, along the list's direction; the last item gets
 * it only when showLastItemDecorator is set.
 */
class LinearListItemDecorator(
    val marginsPx: Int,
    val showLastItemDecorator: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        if (isLast && !showLastItemDecorator) return
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.right = marginsPx else outRect.bottom = marginsPx
    }
}
