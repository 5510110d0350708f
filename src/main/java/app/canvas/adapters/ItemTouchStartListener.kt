package app.canvas.adapters

import android.view.MotionEvent
import android.view.View

/**
 * The drag handle of a layer row: pressing it starts dragging the row, so layers are reordered
 * without a long press. The touch is not consumed.
 */
internal class ItemTouchStartListener(
    private val adapter: CanvasSortAdapter,
    private val holder: SortViewHolder
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) adapter.startDrag(holder)
        return false
    }
}
