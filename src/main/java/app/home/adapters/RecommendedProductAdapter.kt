/*
 * Mixes vertical product cards with rows of recommended categories in one list. getItemViewType
 * picks the layout from the item type, and createViewHolder builds either a product holder or a
 * category row. A category row hosts its own RecommendedCategoryAdapter. Product rows report ads
 * each time they are attached to the window. Payload binds refresh only the product image, and
 * only for one payload.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductVerticalItemBinding
import app.binding.ProductWidgetRecyclerBinding
import app.callbacks.AdapterClickAction
import app.review2.ProductViewConfig
import app.helper.ViewFinder
import app.model6.ProductViewModel
import app.model6.RecommendedSearchSuggestModel
import app.product.vertical.ProductVerticalViewHolder as ProductViewHolder
import app.ui2.StateRestoringListAdapter
import app.ui3.setDebouncedClick
import app.ui3.setupWithDecorators
import com.base.views.ProductItemVerticalView
import com.rallemex.rallemex.R

class RecommendedProductAdapter(
    val onItemClick: (ProductViewModel) -> Unit,
    val onAdsViewed: (ProductViewModel) -> Unit,
    val onCategorySelected: (ProductViewModel) -> Unit
) : StateRestoringListAdapter<Any>(diffCallback) {

    companion object {
        /**
         * Both values live in the companion, so every adapter instance shares one diff callback
         * and one view config.
         */
        val diffCallback = SectionDiffCallback(2)
        val config = ProductViewConfig(true, 12)
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // Only suggestion models get the category row; every other item, of any type, is treated
        // as a product.
        return if (item is RecommendedSearchSuggestModel) {
            R.layout.product_list_category_recommended_layout
        } else {
            R.layout.list_item_product_vertical
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        // A view type that matches neither layout gets an empty holder.
        if (viewType != R.layout.list_item_product_vertical) {
            if (viewType != R.layout.product_list_category_recommended_layout) {
                return createEmptyHolder(parent.context)
            }
            val layoutView = inflater.inflate(
                R.layout.product_list_category_recommended_layout,
                parent, false
            )
            // missingId moves to the title before the title check, so the exception names the
            // first required view absent.
            var missingId = R.id.recommendCategoryRv
            val recyclerView = ViewFinder.findOrNull<RecyclerView>(R.id.recommendCategoryRv, layoutView)
            if (recyclerView != null) {
                missingId = R.id.recommendedTitle
                val titleText = ViewFinder.findOrNull<TextView>(R.id.recommendedTitle, layoutView)
                if (titleText != null) {
                    val layout = layoutView as LinearLayout
                    return RecommendedCategoryHolder(
                        this,
                        ProductWidgetRecyclerBinding(layout, recyclerView, titleText, 6)
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The product layout's root must be a ProductItemVerticalView.
        return ProductViewHolder(
            ProductVerticalItemBinding(view as ProductItemVerticalView, 0)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                // An item that is not a ProductViewModel leaves the holder unbound.
                val item = getItem(position) as? ProductViewModel ?: return
                holder.bindWithConfig(item, config)
                // The click action captures the current item and holder, and it is replaced on
                // every bind.
                holder.binding.root.setDebouncedClick(AdapterClickAction(this, item, holder, 10))
            }

            is RecommendedCategoryHolder -> {
                val categoryAdapter = holder.adapter
                val suggest = getItem(position) as? RecommendedSearchSuggestModel ?: return
                with(holder.binding) {
                    // The nested list gets its adapter and layout manager before new suggestions
                    // are submitted to it.
                    recyclerView.setupWithDecorators(
                        categoryAdapter.value,
                        holder.layoutManager.value
                    )
                    titleText.text = suggest.title
                    // The nested adapter diffs the new suggestions against the ones shown before.
                    categoryAdapter.value.submitItems(suggest.suggestionList)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // This runs on every attach, so a product card scrolled out and back in reports its ad
        // again.
        if (holder is ProductViewHolder) {
            val position = holder.bindingAdapterPosition
            // An unbound holder gives NO_POSITION. It is caught here so getItem is never called
            // with -1.
            val item = if (position != RecyclerView.NO_POSITION) getItem(position) as? ProductViewModel else null
            // Only products that carry ads are reported.
            if (item?.ads != null) {
                onAdsViewed(item)
            }
        }
        // The superclass is called after the ad check.
        super.onViewAttachedToWindow(holder)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload the superclass does a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is handled on its own. Only "PayloadLegalPermission" has an effect on
            // product rows, where it reloads the image without a full rebind. Any other payload is
            // ignored.
            payloads.forEach { payload ->
                when (holder) {
                    is ProductViewHolder -> {
                        if (payload == "PayloadLegalPermission") {
                            holder.binding.rootView.reloadImage()
                        }
                    }

                    is RecommendedCategoryHolder -> {
                        if (payload == "PayloadLegalPermission") {
                            // category rows have nothing to refresh for this payload
                        }
                    }
                }
            }
        }
    }
}
