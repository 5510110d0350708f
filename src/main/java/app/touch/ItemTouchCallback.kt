/*
 * Drives drag reordering in a RecyclerView through ItemTouchHelper and reports to a StepCallback.
 * onMove passes both positions to onRangeChanged. Selection and release call the holder's
 * ActionCallback methods and, when dragEnabled is false, adapter.onFirstAction. Swipe flags are 0
 * and onSwiped does nothing.
 */
package app.touch

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

class ItemTouchCallback(
    val adapter: StepCallback
) : ItemTouchHelper.Callback() {

    @JvmField
    var dragEnabled: Boolean = true

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Alpha is reset here because onChildDraw may have faded the view.
        viewHolder.itemView.alpha = 1f
        if (viewHolder is ActionCallback) {
            viewHolder.onPrimaryAction()
            if (!dragEnabled) {
                adapter.onFirstAction()
            }
        }
        adapter.javaClass
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grid layouts get drag flags 15, and other layouts get 3.
        return makeMovementFlags(if (recyclerView.layoutManager is GridLayoutManager) 15 else 3, 0)
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState != 1) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        viewHolder.itemView.let {
            // Example: dX -100 on a view 400 pixels wide gives alpha 0.75, and the view is shifted
            // by dX.
            it.alpha = (1.0 - Math.abs(dX.toDouble()) / it.width.toFloat()).toFloat()
            it.translationX = dX
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Runs for any state other than 0, before super records the new selection.
        if (actionState != 0 && viewHolder is ActionCallback) {
            viewHolder.onSecondaryAction()
            if (!this.dragEnabled) {
                this.adapter.onFirstAction()
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Items of different view types never swap, and no move happens while dragEnabled is
        // false; returning true tells ItemTouchHelper the move happened.
        if (viewHolder.itemViewType != target.itemViewType || !dragEnabled) {
            return false
        }
        this.adapter.onRangeChanged(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }
}
