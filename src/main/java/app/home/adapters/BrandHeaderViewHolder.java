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
    public final Lazy<CategoryListAdapter> adapterLazy;

    public BrandHeaderViewHolder(RecommendedSectionAdapter recommendedSectionAdapter, ProductWidgetRecyclerBinding productWidgetRecyclerBinding) {
        super(productWidgetRecyclerBinding.root);
        this.binding = productWidgetRecyclerBinding;
        // The holder is passed in only after binding is assigned, so anything it reads later finds
        // the binding set.
        this.adapterLazy = LazyKt.lazy(new CategoryListAdapterFactory(recommendedSectionAdapter));
        // The value from ViewFactory kind 13 must be a LinearLayoutManager, or this cast throws
        // ClassCastException.
        RecyclerViewExtensionsKt.setAdapterAndLayoutManager(productWidgetRecyclerBinding.recyclerView, this.adapterLazy.getValue(), (LinearLayoutManager) LazyKt.lazy(new ViewFactory(13, this)).getValue());
    }
}
