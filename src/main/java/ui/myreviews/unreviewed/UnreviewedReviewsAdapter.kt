/*
 * Feeds a list of OrderItems to a RecyclerView, with one product-row holder for each item and
 * diffing done by ItemDiffCallback.
 */
package ui.myreviews.unreviewed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductListItemBinding
import com.rallemex.rallemex.R
import app.basket.ItemDiffCallback
import app.model6.OrderItem
import app.ui2.StateRestoringListAdapter

class UnreviewedReviewsAdapter(val onItemClick: (OrderItem) -> Unit, val onOrderClick: UnreviewedReviewsHandler) : StateRestoringListAdapter<OrderItem>(ItemDiffCallback(28) as DiffUtil.ItemCallback<OrderItem>) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated against the parent to get layout params but is not attached, because
        // RecyclerView adds it itself. The adapter reference lets the holder's listeners reach it.
        return UnreviewedReviewViewHolder(
            this,
            ProductListItemBinding.bind(
                inflater.inflate(
                    R.layout.list_item_unreviewd_reviews,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every holder is an UnreviewedReviewViewHolder, the only type createViewHolder
        // makes.
        val reviewHolder = holder as UnreviewedReviewViewHolder
        val order = getItem(position)
        // A null item leaves the row's previous content in place.
        order?.let { reviewHolder.bindData(it) }
    }
}
