/*
 * Waits until scrolling stops, then passes on the index of the first fully visible item. The when
 * has only an else branch, so every kind updates the canvas preview.
 */
package app.events

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.canvas.dialog.CanvasPreviewDialogFragment

/**
 * Follows the page a paging list shows; kind 1 updates the canvas preview's page counter.
 */
class ScrollListener(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // Stops early when the layout manager is not linear, or when no item is fully visible and
        // the index is NO_POSITION.
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
        if (position == RecyclerView.NO_POSITION) return
        when (kind) {
            else -> (target as CanvasPreviewDialogFragment).updateIndicator(position)
        }
    }
}
