/*
 * Sets the spacing around items in RecyclerView lists, with a mode number fixed at construction
 * choosing the layout. Mode 0 pads each item below and on both sides. Mode 1 lays out a two-column
 * grid, splitting side and inner spacing by item parity and leaving no top gap on the first row.
 * Both modes read their sizes from the SimilarProductsAdapter they were built with. Any other
 * mode, including the one the calendar constructor sets, passes offsets to the base class.
 */
package app.similarproducts

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.choose
import app.product.vertical.ProductVerticalViewHolder
import com.google.android.material.datepicker.AA
import com.google.android.material.datepicker.MaterialCalendar
import java.util.Calendar
import java.util.TimeZone
import wp.BJ
import wp.BZ

class ProductItemDecoration : BJ {

    /**
     * Picks the getItemOffsets branch: 0 for a list, 1 for a grid, anything else for the base
     * behaviour.
     */
    private val type: Int
    /**
     * Holds either a SimilarProductsAdapter or a MaterialCalendar. Modes 0 and 1 cast it to the
     * adapter, so those modes need the adapter constructor.
     */
    private val owner: Any

    constructor(adapter: SimilarProductsAdapter, type: Int) : super() {
        this.type = type
        owner = adapter
    }

    /**
     * Fixes the mode at 2, so getItemOffsets never reaches the adapter casts for a calendar owner.
     */
    constructor(calendar: MaterialCalendar<*>) : super() {
        type = 2
        owner = calendar
        // The start and end item calendars, in UTC.
        Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: BZ) {
        when (type) {
            0 -> {
                val adapter = owner as SimilarProductsAdapter
                // No top offset is set, so the gap between neighbouring items is bottomSpacing
                // alone, for example 12dp.
                outRect.bottom = adapter.bottomSpacing
                outRect.left = adapter.sideSpacing
                outRect.right = adapter.sideSpacing
            }
            1 -> {
                val adapter = owner as SimilarProductsAdapter
                // The holder for view must be a ProductVerticalViewHolder, or the cast throws
                // ClassCastException.
                val holder = parent.getChildViewHolder(view) as ProductVerticalViewHolder
                // even items take the outer spacing on the left, odd items on the right
                val isEven = holder.itemIndex % 2 == 0
                // Adapter positions 0 and 1 form the first grid row and get no top gap. From
                // position 2 on, each item adds bottomSpacing above, on top of the bottomSpacing
                // below the item in the row before.
                val top = choose(holder.absoluteAdapterPosition <= 1, 0, adapter.bottomSpacing)
                outRect.set(
                    choose(isEven, adapter.sideSpacing, adapter.innerSpacing),
                    top,
                    choose(isEven, adapter.innerSpacing, adapter.sideSpacing),
                    adapter.bottomSpacing
                )
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: BZ) {
        when (type) {
            2 -> if (parent.adapter is AA && parent.layoutManager is GridLayoutManager) {
                val adapter = parent.adapter as AA
                val layoutManager = parent.layoutManager as GridLayoutManager
                throw NullPointerException()
            }
            else -> super.onDraw(c, parent, state)
        }
    }
}
