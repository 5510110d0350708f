package app.home.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductWidgetRecyclerBinding

/**
 * The recommended-categories row of a product list: a title over a horizontal list of categories.
 * The holder that does this job is ProductImageViewHolder; these read its two lazy parts.
 */
typealias RecommendedCategoryHolder = ProductImageViewHolder

/** The row's category list adapter (ViewFactory kind 7). */
@Suppress("UNCHECKED_CAST")
val RecommendedCategoryHolder.adapter: Lazy<RecommendedCategoryAdapter>
    get() = `imageLazy$delegate` as Lazy<RecommendedCategoryAdapter>

/** The row's horizontal layout manager (ViewFactory kind 8). */
@Suppress("UNCHECKED_CAST")
val RecommendedCategoryHolder.layoutManager: Lazy<RecyclerView.LayoutManager>
    get() = `titleLazy$delegate` as Lazy<RecyclerView.LayoutManager>

/** The row's title. */
val ProductWidgetRecyclerBinding.titleText get() = titleView
