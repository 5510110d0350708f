/*
 * Adapts the orders list. Each row gets an OrderHolder over an inflated order-images binding, and
 * binding hands currentList[position] to bindOrder. Rows are compared by the shared kind-0
 * ProductDiffCallback.
 */
package app.filter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.databinding.ListItemOrderImagesBinding
import app.order2.OrdersListItem
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R

class OrderAdapter(val onOrderClick: Function1<OrdersListItem, Unit>) : StateRestoringListAdapter<OrdersListItem>(ProductDiffCallback.ALWAYS_SAME) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = OrderHolder(this,
        ListItemOrderImagesBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as OrderHolder).bindOrder(currentList[position])

    /**
     * OrderHolder uses the first pair when the status type is null or out of range; for example,
     * type 7 gets the grey pair.
     */
    companion object {
        // Background and text colors, indexed by order status type
        val STATUS_COLORS = listOf(
            R.color.grey_pos_20 to R.color.grey_0,
            R.color.orange_pos_100 to R.color.orange_0,
            R.color.blue_pos_100 to R.color.blue_0,
            R.color.green_pos_100 to R.color.green_0,
            R.color.red_pos_100 to R.color.red_0,
        )
    }
}
