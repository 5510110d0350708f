package app.coupons2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps two horizontal lists in sync while the page scrolls:
 * - [secondaryRecycler] is hidden while the item at position [categoryOffset] has not scrolled past the top
 * - it is shown again once that item has scrolled away
 *
 * On each switch the scroll position is copied from the list being hidden to the one being shown.
 */
class RecyclerSyncListener(
    val primaryRecycler: () -> RecyclerView,
    val secondaryRecycler: () -> RecyclerView,
    val linearLayoutManager: () -> LinearLayoutManager,
    val categoryOffset: () -> Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val primary = primaryRecycler()
        val secondary = secondaryRecycler()
        val layoutManager = linearLayoutManager()
        val offset = categoryOffset()
        // Without a category position both lists are left as they are.
        if (offset == RecyclerView.NO_POSITION) return

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // A y above 0 means primary sits below its parent's top edge; when the category is the
        // first visible item, this decides the switch.
        val primaryOffset = primary.y

        // Branches are keyed on the current visibility, so a GONE secondary never switches; the
        // scroll is copied before the visibility flips.
        when {
            secondary.visibility == View.VISIBLE &&
                (offset > firstVisiblePosition || (offset == firstVisiblePosition && primaryOffset > 0f)) -> {
                // Item still on screen → hide secondary, carrying its scroll over to primary
                copyScrollPosition(secondary, primary)
                secondary.visibility = View.INVISIBLE
            }
            secondary.visibility == View.INVISIBLE &&
                (offset < firstVisiblePosition || (offset == firstVisiblePosition && primaryOffset <= 0f)) -> {
                // Item scrolled away → show secondary, carrying primary's scroll over
                copyScrollPosition(primary, secondary)
                secondary.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /** Copies the first visible position and its horizontal offset from [source] to [target]. */
        @JvmStatic
        fun copyScrollPosition(source: RecyclerView, target: RecyclerView) {
            val sourceLayout = source.layoutManager as LinearLayoutManager
            val targetLayout = target.layoutManager as LinearLayoutManager
            val firstVisible = sourceLayout.findFirstVisibleItemPosition()
            val childView = sourceLayout.findViewByPosition(firstVisible)
            // The offset is the child's x less source padding, e.g. x 40 and paddingStart 16 give
            // 24; a missing child gives -paddingStart.
            targetLayout.scrollToPositionWithOffset(firstVisible, ((childView?.x ?: 0f) - source.paddingStart).toInt())
        }
    }
}
