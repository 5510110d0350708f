/*
 * Spaces items in a three-column grid. Inner column edges get the horizontal gap, and every row
 * except the first gets the vertical margin on top. The outer left and right edges and the bottom
 * get no offset.
 */
package app.sheet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ifElse
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.reminder.detail.ReminderDetailFragment

class SpacingItemDecoration(fragment: ReminderDetailFragment) : RecyclerView.ItemDecoration() {

    /**
     * Both margins are read lazily, on the first layout pass after the fragment has its resources.
     */
    val verticalMargin by lazy { fragment.resources.getDimensionPixelOffset(R.dimen.content_margin) }
    val horizontalMargin by lazy { fragment.resources.getDimensionPixelOffset(R.dimen.gap) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, position 4 gives column 1 and not the first line, so it gets
        // horizontalMargin on both sides and verticalMargin on top.
        val column = parent.getChildAdapterPosition(view) % 3 // item column
        val isFirstLine = parent.getChildAdapterPosition(view) < 3

        when (column) {
            0 -> outRect.set(0, isFirstLine.ifElse(0, verticalMargin), horizontalMargin, 0)
            1 -> outRect.set(horizontalMargin, isFirstLine.ifElse(0, verticalMargin), horizontalMargin, 0)
            2 -> outRect.set(horizontalMargin, isFirstLine.ifElse(0, verticalMargin), 0, 0)
        }
    }
}
