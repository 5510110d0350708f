/*
 * Shows recommended-search sections, each a title above an inner list of suggestions, all with one
 * view type. A holder is built from the inflated layout after its inner RecyclerView and title are
 * found by id; otherwise creation throws with the missing view's resource name. Full binds set the
 * title and submit the suggestions to the holder's adapterLazy value. Partial binds react only to
 * the PayloadLegalPermission payload, redrawing that inner adapter without resubmitting data.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductWidgetRecyclerBinding
import app.helper.ViewFinder
import app.productlist.ProductListHandler
import app.model6.RecommendedSearchSuggestModel
import com.rallemex.rallemex.R

class RecommendedSectionAdapter(
    val callback: ProductListHandler
) : BaseListAdapter() {

    /**
     * Every position uses the same layout id as its view type, so onCreateViewHolder never needs
     * to inspect viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.product_list_search_recommended_category_layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BrandHeaderViewHolder
        // Skips binding when position is past items or the item there is null.
        val section = items.getOrNull(position) as RecommendedSearchSuggestModel? ?: return
        viewHolder.apply {
            binding.titleView.text = section.title
            adapterLazy.value.submitList(section.suggestions)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_list_search_recommended_category_layout, parent, false)
        // Holds the id to name in the exception should the following lookup return null.
        var missingId = R.id.recommendCategoryRv
        val recommendCategoryRv = ViewFinder.findChildView(R.id.recommendCategoryRv, view) as RecyclerView?
        if (recommendCategoryRv != null) {
            missingId = R.id.recommendedTitle
            val recommendedTitle = ViewFinder.findChildView(R.id.recommendedTitle, view) as TextView?
            if (recommendedTitle != null) {
                val root = view as LinearLayout
                return BrandHeaderViewHolder(
                    this, ProductWidgetRecyclerBinding(root, recommendCategoryRv, recommendedTitle, 7)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val viewHolder = holder as BrandHeaderViewHolder
        if (payloads.isEmpty()) {
            // With no payloads the bind is handed to the base class as a full bind.
            super.onBindViewHolder(viewHolder, position, payloads)
        } else {
            // a legal permission change only needs the inner list to be redrawn
            for (payload in payloads) {
                // Any other payload is ignored, so the title and submitted suggestions stay as
                // last bound.
                if (payload == "PayloadLegalPermission") {
                    viewHolder.adapterLazy.value.notifyDataSetChanged()
                }
            }
        }
    }
}
