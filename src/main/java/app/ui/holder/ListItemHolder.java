/*
 * Holds one list row for a WalletTransactionAdapter, keeping the adapter and the row's
 * ProductListItemBinding and giving the binding's root to RecyclerView as the item view.
 */
package app.ui.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProductListItemBinding;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public final ProductListItemBinding binding;
    public final WalletTransactionAdapter adapter;

    public ListItemHolder(WalletTransactionAdapter walletTransactionAdapter, ProductListItemBinding productListItemBinding) {
        // The root must be a LinearLayout, as with kind 19 bindings from
        // ProductListItemBinding.bind; other root types throw ClassCastException here.
        super((LinearLayout) productListItemBinding.root);
        this.adapter = walletTransactionAdapter;
        this.binding = productListItemBinding;
    }
}
