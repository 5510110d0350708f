/*
 * Shows a category section as a title over a one-row horizontal grid of categories. The grid's
 * adapter reports taps to the SectionAdapter's secondaryClickCallback. The inner adapter and
 * layout manager are attached once, in init. Each bind then submits either openedItems or
 * closedItems, depending on categoriesExpanded.
 */
package app.home.adapters

import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ProductWidgetRecyclerBinding
import app.model6.HomeSection3
import app.ui2.BaseViewHolder
import app.ui3.setAdapterAndLayoutManager

class SectionCategoryHolder(
    section: SectionAdapter,
    private val binding: ProductWidgetRecyclerBinding
) : BaseViewHolder(binding.root, 0) {

    private var selectedCategory: HomeSection3.Category? = null
    private val categoryAdapter by lazy { CategoryImageAdapter(section.secondaryClickCallback) }

    init {
        val layoutManager = lazy {
            GridLayoutManager(binding.root.context, 1, GridLayoutManager.HORIZONTAL, false)
        }
        binding.recyclerView.setAdapterAndLayoutManager(categoryAdapter, layoutManager.value)
    }

    override fun bindItem(item: Any) {
        bind(item as HomeSection3.Category)
    }

    fun bind(data: HomeSection3.Category) {
        selectedCategory = data
        binding.titleView.text = data.title
        categoryAdapter.submitList(if (data.categoriesExpanded) data.openedItems else data.closedItems)
    }

}
