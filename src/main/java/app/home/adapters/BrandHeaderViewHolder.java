package app.home.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductWidgetRecyclerBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.lists.ViewFactory;
import app.ui3.RecyclerViewExtensionsKt;

public final class BrandHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ProductWidgetRecyclerBinding binding;
    public final Lazy adapterLazy;

    public BrandHeaderViewHolder(CategoryListAdapter categoryListAdapter, ProductWidgetRecyclerBinding productWidgetRecyclerBinding) {
        super(productWidgetRecyclerBinding.root);
        this.binding = productWidgetRecyclerBinding;
        // The holder is passed in only after binding is assigned, so anything it reads later finds
        // the binding set.
        this.adapterLazy = LazyKt.lazy(new ViewFactory(12, categoryListAdapter));
        // The values from ViewFactory kinds 12 and 13 must be a BrandProductAdapter and a
        // LinearLayoutManager, or these casts throw ClassCastException.
        RecyclerViewExtensionsKt.setAdapterAndLayoutManager(productWidgetRecyclerBinding.recyclerView, (BrandProductAdapter) this.adapterLazy.getValue(), (LinearLayoutManager) LazyKt.lazy(new ViewFactory(13, this)).getValue());
    }
}
