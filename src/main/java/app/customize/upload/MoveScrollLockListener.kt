package app.customize.upload

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells [onMoving] whether a finger is moving over one of the grid's items (true from such a move
 * until the finger lifts), so the screen can keep its outer scroll view from taking the gesture.
 */
class MoveScrollLockListener(
    private val onMoving: (Boolean) -> Unit
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (rv.findChildViewUnder(e.x, e.y) != null) onMoving(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onMoving(false)
        }
        // The gesture stays with the RecyclerView and its item touch helper.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
