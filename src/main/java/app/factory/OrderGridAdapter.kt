/*
 * Supplies the rows of the nested order-detail grid. Every row uses one layout whose root is a
 * TextView, and each holder is bound directly through bindGrid.
 */
package app.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StateRestoringListAdapter
import app.binding.TextPairBinding
import app.model6.DiffCallback
import app.model6.OrderDetailGridRow
import com.rallemex.rallemex.R

class OrderGridAdapter : StateRestoringListAdapter<OrderDetailGridRow>(DiffCallback) {
    @ColorRes
    val codGrayColor = R.color.cod_gray

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): GridRowHolder {
        val view = layoutInflater.inflate(R.layout.list_item_order_grid_row, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = view as TextView
        // The same TextView fills both binding slots, so GridRowHolder's root and the text it
        // writes are one view.
        return GridRowHolder(this@OrderGridAdapter, TextPairBinding(textView, textView, 4))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = (viewHolder as GridRowHolder).let { holder -> holder.bindGrid(getItem(position)) }

}
