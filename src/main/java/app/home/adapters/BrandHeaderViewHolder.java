package app.home.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductWidgetRecyclerBinding;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import app.lists.ViewFactory;
import app.ui3.RecyclerViewExtensionsKt;

public final class BrandHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ProductWidgetRecyclerBinding binding;
    public final Lazy<RecommendedCategoryAdapter> adapterLazy;

    public BrandHeaderViewHolder(RecommendedSectionAdapter recommendedSectionAdapter, ProductWidgetRecyclerBinding productWidgetRecyclerBinding) {
        super(productWidgetRecyclerBinding.root);
        this.binding = productWidgetRecyclerBinding;
        // The suggestions list: a tap hands its click event to the section's callback.
        this.adapterLazy = LazyKt.lazy(() -> new RecommendedCategoryAdapter(event -> {
            recommendedSectionAdapter.getCallback().invoke(event);
            return Unit.INSTANCE;
        }));
        // The value from ViewFactory kind 13 must be a LinearLayoutManager, or this cast throws
        // ClassCastException.
        RecyclerViewExtensionsKt.setAdapterAndLayoutManager(productWidgetRecyclerBinding.recyclerView, this.adapterLazy.getValue(), (LinearLayoutManager) LazyKt.lazy(new ViewFactory(13, this)).getValue());
    }
}
