/*
 * Feeds a list of at most two pages. Page 0 shows the similar products in a grid. Page 1 appears
 * only when there are comments and shows the reviews in a linear list with a visible "more"
 * button. Each page reuses the holder's inner adapter and layout manager and sets up the inner
 * RecyclerView again on every bind. ProductItemDecoration reads the spacing fields from the
 * adapter instance it is given.
 */
package app.similarproducts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemSimilarproductsPageBinding
import app.ui2.StateRestoringAdapter
import app.ui3.DimensionUtils
import app.ui3.setClickAndDisable
import app.ui3.setupWith
import similarproducts.SimilarProductsPageState

class SimilarProductsAdapter(

    private val similarProducts: List<Any?>,
    private val comments: List<Any?>?,
    val productClickListener: (ProductEntity) -> Unit,
    val moreClickListener: () -> Unit

): StateRestoringAdapter() {

    /** The sheet's form: the page state's products and reviews; a product tap opens its link. */
    constructor(
        sheet: Fragment,
        state: SimilarProductsPageState,
        onLink: (String) -> Unit,
        moreClickListener: () -> Unit
    ) : this(state.products, state.comments, { onLink(it.link) }, moreClickListener)

    /**
     * These are pixel sizes worked out once per adapter from dp values. The decoration puts side
     * spacing at the outer edges, inner spacing between grid columns, and bottom spacing below
     * each item.
     */
    val sideSpacing = DimensionUtils.dpToPx(16)
    val bottomSpacing = DimensionUtils.dpToPx(12)
    val innerSpacing = DimensionUtils.dpToPx(8)


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemSimilarproductsPageBinding.inflate(inflater, parent, false)
        return SimilarProductsViewHolder(this, binding)
    }

    /**
     * Null or empty comments give 1 page, products only. Three comments give 2 pages.
     */
    override fun getItemCount() = if (comments.isNullOrEmpty()) 1 else 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as SimilarProductsViewHolder

        // Any position other than 0 binds reviews. getItemCount keeps positions at 0 or 1.
        if (position == 0) {
            bindProducts(holder)
        } else {
            bindReviews(holder)
        }
    }

    private fun bindProducts(holder: SimilarProductsViewHolder) {
        with(holder.binding) {
            buy.isVisible = false
            val iAdapter = holder.productAdapter
            val iLayoutManager = holder.gridLayoutManager
            rv.setupWith(iAdapter, iLayoutManager, ProductItemDecoration(holder.similarProductsAdapter, 1))
            rv.adapter = iAdapter

            with (iAdapter) {
                // Clears the list before adding, so rebinding a recycled holder replaces the
                // products instead of appending to them.
                items.clear()
                items.addAll(similarProducts)
                notifyDataSetChanged()
            }
        }
    }

    private fun bindReviews(holder: SimilarProductsViewHolder) {

        // Position 1 exists only when comments is non-empty. The empty-list fallback only
        // satisfies the nullable type.
        val orderItems = comments ?: emptyList()

        with(holder.binding) {
            buy.isVisible = true

            // The "more" button hands control back to the caller through moreClickListener.
            buy.setClickAndDisable {
                moreClickListener.invoke()
            }

            val iAdapter = holder.reviewAdapter
            val iLayoutManager = holder.linearLayoutManager
            rv.setupWith(iAdapter, iLayoutManager, ProductItemDecoration(holder.similarProductsAdapter, 0))
            iAdapter.swap(orderItems)
        }
    }
}
