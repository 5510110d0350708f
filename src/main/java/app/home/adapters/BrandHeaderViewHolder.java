package app.home.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductWidgetRecyclerBinding;
import core.LazyValue;
import app.lists.ViewFactory;
import app.ui3.RecyclerViewExtensionsKt;

public final class BrandHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ProductWidgetRecyclerBinding binding;
    public final LazyValue adapterLazy$delegate;

    public BrandHeaderViewHolder(CategoryListAdapter categoryListAdapter, ProductWidgetRecyclerBinding productWidgetRecyclerBinding) {
        super(productWidgetRecyclerBinding.rootView);
        this.binding = productWidgetRecyclerBinding;
        // The holder is passed in only after binding is assigned, so anything it reads later finds
        // the binding set.
        this.adapterLazy$delegate = kotlin.A.b(new ViewFactory(12, categoryListAdapter));
        // The values from ViewFactory kinds 12 and 13 must be a BrandProductAdapter and a
        // LinearLayoutManager, or these casts throw ClassCastException.
        RecyclerViewExtensionsKt.setAdapterAndLayoutManager(productWidgetRecyclerBinding.recyclerView, (BrandProductAdapter) this.adapterLazy$delegate.getValue(), (LinearLayoutManager) kotlin.A.b(new ViewFactory(13, this)).getValue());
    }
}
