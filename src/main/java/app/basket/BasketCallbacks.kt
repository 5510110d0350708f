package app.basket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderItemBinding
import app.model6.CartEntry
import app.ui2.StateRestoringListAdapter

/**
 * The cart items of one basket group: every click of a cart item (remove, quantity, link) goes to
 * the basket adapter's [onClick]; [onClose] is the same callback under the name the close button
 * uses.
 */
class BasketCallbacks(val onClick: (BasketClickEvent) -> Unit) :
    StateRestoringListAdapter<CartEntry>(ItemDiffCallback(1) as DiffUtil.ItemCallback<CartEntry>) {
    val onClose: (BasketClickEvent) -> Unit get() = onClick

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductViewHolder(this, OrderItemBinding.inflateBasketProduct(inflater, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bindProduct(getItem(position))
    }
}
