/*
 * Renders three HomeSection3 kinds (category, banner and carousel) in one list, using each kind's
 * layout id as its view type. createViewHolder maps that id back to a holder. A carousel wraps the
 * inflated CarouselView, a category needs its inner RecyclerView and title found by id, and a
 * banner inflates its own binding. An unknown type gets an empty placeholder view. Banner and
 * carousel holders report clicks through clickCallback, and the category holder's inner adapter
 * uses secondaryClickCallback. Sections are diffed with SectionDiffCallback type 1.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.views.CarouselView
import com.rallemex.rallemex.R
import app.binding.CarouselBinding
import app.binding.HomeImageBinding
import app.binding.ProductWidgetRecyclerBinding
import app.helper.ViewFinder
import app.model6.HomeSection3
import app.productlist.ProductListHandler
import app.ui2.StateRestoringListAdapter
import adapter.ItemViewHolder

class SectionAdapter(
    val clickCallback: ProductListHandler,
    val secondaryClickCallback: ProductListHandler
) : StateRestoringListAdapter<Any>(SectionDiffCallback.sectionCallback) {

    override fun getItemViewType(position: Int): Int {
        // Throws ClassCastException for any item that is not a HomeSection3.
        return when (currentList[position] as HomeSection3) {
            is HomeSection3.Category -> R.layout.list_item_category_under_product_list
            is HomeSection3.Banner -> R.layout.list_item_home_image
            is HomeSection3.Carousel -> R.layout.list_item_carousel_under_product_list
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            R.layout.list_item_carousel_under_product_list -> {
                // With attachToRoot false, the layout's root view is returned, and it must be a
                // CarouselView.
                val view = inflater.inflate(type, parent, false)
                    ?: throw NullPointerException("rootView")
                CarouselHolder(this, CarouselBinding(view as CarouselView, 1))
            }
            R.layout.list_item_category_under_product_list -> {
                val view = inflater.inflate(type, parent, false)
                // Tracks the id to report if the next child lookup fails.
                var missingId = R.id.categories
                val categories = ViewFinder.findChildView(R.id.categories, view) as RecyclerView?
                if (categories != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildView(R.id.title, view) as TextView?
                    if (title != null) {
                        val root = view as LinearLayout
                        return SectionCategoryHolder(
                            this, ProductWidgetRecyclerBinding(root, categories, title, 1)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            R.layout.list_item_home_image -> BannerHolder(this, HomeImageBinding.inflate(inflater, parent))
            else -> ItemViewHolder(View(parent.context), 0)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder casts the item to its own section kind, so the item and the view type chosen
        // for it must agree.
        val item = currentList[position] as HomeSection3?
        when (holder) {
            is CarouselHolder -> holder.bind(item as HomeSection3.Carousel)
            is BannerHolder -> holder.bind(item as HomeSection3.Banner)
            is SectionCategoryHolder -> holder.bind(item as HomeSection3.Category)
            else -> ItemViewHolder(View(holder.itemView.context), 0)
        }
    }
}
