package app.creditflow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.dpToPx

/**
 * The credit screen's list spacing: each row but the first keeps a gap from the one before it.
 */
class CreditItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = 8.dpToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position > 0) spacing else 0
    }
}
