package app.touch

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

class ItemTouchCallback(
    val adapter: StepCallback
) : ItemTouchHelper.Callback() {

    /**
     * A plain field, so Java code reads and writes it directly.
     */
    @JvmField
    var dragEnabled: Boolean = true

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Restores the opacity that onChildDraw fades during a swipe.
        viewHolder.itemView.alpha = 1f
        if (viewHolder is ActionCallback) {
            viewHolder.onPrimaryAction()
            if (!dragEnabled) {
                adapter.onFirstAction()
            }
        }
        adapter.javaClass
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grids may drag in all four directions (UP|DOWN|LEFT|RIGHT = 15); lists only up and down
        // (3). Swipe flags are always 0.
        return makeMovementFlags(if (recyclerView.layoutManager is GridLayoutManager) 15 else 3, 0)
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, f: Float, f2: Float, i: Int, z: Boolean) {
        // Only state 1 (swipe) is drawn here; other states use the default drawing.
        if (i != 1) {
            super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z)
            return
        }
        viewHolder.itemView.let {
            // Fades with distance, e.g. moving 150 px on a 300 px wide item gives alpha 0.5.
            it.alpha = (1.0 - Math.abs(f.toDouble()) / it.width.toFloat()).toFloat()
            it.translationX = f
        }
    }

    override fun onSelectedChanged(g: RecyclerView.ViewHolder?, i: Int) {
        // Any non-idle state starts the holder's secondary action.
        if (i != 0 && g is ActionCallback) {
            g.onSecondaryAction()
            if (!this.dragEnabled) {
                this.adapter.onFirstAction()
            }
        }
        super.onSelectedChanged(g, i)
    }

    override fun onMove(recyclerView: RecyclerView, g: RecyclerView.ViewHolder, g2: RecyclerView.ViewHolder): Boolean {
        // Items move only onto items of the same view type, and only while dragging is enabled.
        if (g.itemViewType != g2.itemViewType || !dragEnabled) {
            return false
        }
        this.adapter.onRangeChanged(g.bindingAdapterPosition, g2.bindingAdapterPosition)
        return true
    }
}
