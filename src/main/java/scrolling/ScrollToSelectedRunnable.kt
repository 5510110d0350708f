package scrolling

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.base.widget.DropDownSheetDialog

/**
 * Brings the drop-down sheet's selected row into view (posted once the list has its items): the
 * list scrolls until the row stands at its top.
 */
class ScrollToSelectedRunnable(
    val sheet: DropDownSheetDialog,
    val recyclerView: RecyclerView,
    val context: Context,
    val position: Int,
) : Runnable {
    override fun run() {
        val scroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }
}
