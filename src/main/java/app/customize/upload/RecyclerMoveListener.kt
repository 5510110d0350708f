/*
 * Watches touches on a RecyclerView without ever taking them over: it returns false, so scrolling
 * and clicks carry on as usual. On a move event whose x or y coordinate exceeds 10 in size, the
 * view holder of the child under the pointer is passed to onChildTapped, which is built around the
 * given handler.
 */
package app.customize.upload

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CallbackLambda
import kotlin.math.abs

/** Passes the view holder under a move gesture on to a callback. */
class RecyclerMoveListener(
    handler: CustomizeUiHandler
) : RecyclerView.OnItemTouchListener {

    private val onChildTapped = CallbackLambda(14, this, handler)

    private var downTime = 0L

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                if (abs(e.x) > 10 || abs(e.y) > 10) {
                    // findChildViewUnder returns null over empty space, and then nothing is passed
                    // on.
                    rv.findChildViewUnder(e.x, e.y)?.let { view ->
                        onChildTapped.invoke(rv.getChildViewHolder(view)!!)
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
