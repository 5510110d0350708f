package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductListItemBinding

/**
 * A wallet transaction row: amount (first), date (second), label (third) and the subtexts layout
 * (fourth). WalletTransactionAdapter binds it.
 */
class WalletTransactionViewHolder(
    val adapter: WalletTransactionAdapter,
    val binding: ProductListItemBinding,
) : RecyclerView.ViewHolder(binding.root)
