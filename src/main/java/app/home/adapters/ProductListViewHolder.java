package app.home.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerPairBinding2;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.lists.ViewFactory;
import app.ui3.RecyclerViewExtensionsKt;

public final class ProductListViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerPairBinding2 binding;
    public final Lazy adapter;
    public final LinearLayoutManager layoutManager;
    public final Lazy decorator;

    public ProductListViewHolder(CategoryListAdapter2 categoryListAdapter2, RecyclerPairBinding2 recyclerPairBinding2) {
        super(recyclerPairBinding2.getRoot());
        this.binding = recyclerPairBinding2;
        this.adapter = LazyKt.lazy(new ViewFactory(9, categoryListAdapter2));
        // Built during construction, unlike the two delegates, and given this only after binding
        // is set.
        this.layoutManager = RecyclerViewExtensionsKt.createLinearLayoutManager(this, true);
        // Captures the holder after binding and layoutManager are assigned, so both fields are set
        // when it reads them.
        this.decorator = LazyKt.lazy(new ViewFactory(10, this));
    }
}
