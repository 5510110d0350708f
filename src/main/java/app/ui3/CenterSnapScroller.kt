/*
 * The o override works out how far the target view is from the RecyclerView's center along each
 * axis. It derives a time from the larger of the two distances through w() and passes both offsets
 * and that time to action.b. computeSnapOffsets fills the x and y slots by calling
 * computeDistanceToCenter once per axis, each call using its own AX helper.
 */
package app.ui3

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import wp.AQ
import wp.AX
import wp.AY
import wp.BW
import wp.BZ

/**
 * Smooth scroller that centers the target view on scroll.
 */
class CenterSnapScroller(@JvmField val recyclerView: RecyclerView) : AQ(recyclerView.context) {

    override fun o(
        targetView: View,
        state: BZ,
        action: BW
    ) {
        val layoutmanager = recyclerView.layoutManager!!
        // Slot 0 holds the x offset and slot 1 the y offset. An axis whose layoutmanager check
        // (w() for x, x() for y) returns false keeps 0.
        val snapDistances = computeSnapOffsets(layoutmanager, targetView)
        val dx = snapDistances[0]
        val dy = snapDistances[1]
        // The larger absolute offset sets the time, so offsets of (-30, 120) are timed on 120.
        val time = w(maxOf(
            kotlin.math.abs(dx),
            kotlin.math.abs(dy)
        ))
        // Nothing reaches action.b unless w() returns a positive time.
        if (time > 0) {
            action.b(dx, dy, time, j)
        }
    }

    private fun computeDistanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: AY
    ): Int {
        val childWidth = targetView.width
        val measurement = helper.c(targetView)
        val start = helper.e(targetView)
        // The child's center is its start plus half its measurement, e.g. start 200 and
        // measurement 100 give 250.
        val childCenter = measurement / 2 + start
        val containerCenter = if (layoutManager.bb()) {
            helper.k() + helper.l() / 2
        } else {
            helper.f() / 2
        }
        // The result is positive when the child's center lies past the container's center, e.g.
        // 250 - 540 = -290 means it lies before it.
        return childCenter - containerCenter
    }

    private fun computeSnapOffsets(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)

        if (layoutManager.w()) {
            out[0] = computeDistanceToCenter(layoutManager, targetView, AX(layoutManager, 0))
        }

        if (layoutManager.x()) {
            out[1] = computeDistanceToCenter(layoutManager, targetView, AX(layoutManager, RecyclerView.VERTICAL))
        }

        return out
    }

    /**
     * Returns 70 divided by densityDpi, e.g. about 0.1667 at 420 dpi, so the value shrinks on
     * denser screens.
     */
    override fun v(displayMetrics: DisplayMetrics): Float = 70f / displayMetrics.densityDpi
}
