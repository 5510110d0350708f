/*
 * Recycler view holder over a product widget binding with two lazily built values from
 * ViewFactory, kinds 7 and 8; the first is built from the owning adapter, the second from this
 * holder, and neither is created until first read.
 */
package app.home.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductWidgetRecyclerBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.lists.ViewFactory;

public final class ProductImageViewHolder extends RecyclerView.ViewHolder {
    public final ProductWidgetRecyclerBinding binding;
    public final Lazy imageLazy$delegate;
    public final Lazy titleLazy$delegate;

    public ProductImageViewHolder(RecommendedProductAdapter recommendedProductAdapter, ProductWidgetRecyclerBinding productWidgetRecyclerBinding) {
        super(productWidgetRecyclerBinding.root);
        this.binding = productWidgetRecyclerBinding;
        this.imageLazy$delegate = LazyKt.lazy(new ViewFactory(7, recommendedProductAdapter));
        this.titleLazy$delegate = LazyKt.lazy(new ViewFactory(8, this));
    }
}
