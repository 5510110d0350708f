/*
 * Each time scrolling settles to idle, works out one item position and passes it to listener only
 * if it differs from the last one passed. LinearLayoutManager uses its first completely visible
 * item. Other layout managers use the position of the view that snapHelper.findSnapView returns,
 * or -1 when there is none or no layout manager. lastPosition keeps the last reported value
 * between calls and starts at -1, so an initial -1 is never reported.
 */
package app.gallery.decoration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import wp.BR
import wp.CG

class SnapPositionScrollListener(
    snapHelper: CG,
    val listener: SnapPositionChangeListener
) : BR() {

    val snapHelper: CG = snapHelper

    var lastPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            val snapPosition: Int =
                if (layoutManager == null) {
                    -1
                } else {
                    // GridLayoutManager is a LinearLayoutManager subclass and also takes this
                    // branch. The result is -1 when no item is fully visible.
                    if (layoutManager is LinearLayoutManager)
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    else
                        snapHelper.findSnapView(layoutManager)?.let { snapView ->
                            layoutManager.getPosition(snapView)
                        } ?: -1
                }
            // Settling twice on the same position, such as 3 and then 3, reports it once. A change
            // to -1 is reported like any other change.
            if (lastPosition != snapPosition) {
                listener.onSnapPositionChange(snapPosition)
                lastPosition = snapPosition
            }
        }
    }

    /**
     * Scroll deltas are not used, and reporting happens only on idle.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

}
