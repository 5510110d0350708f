/*
 * Shows a titled grid. The title goes to titleView, and the rows are submitted to an
 * OrderGridAdapter that is attached once in init and reused across binds.
 */
package app.factory

import app.binding.ProductWidgetRecyclerBinding
import app.model6.OrderListItem
import app.ui2.BaseViewHolder

class NestedListViewHolder(
    private val binding: ProductWidgetRecyclerBinding
) :
    BaseViewHolder(binding.root) {

    private val adapter by lazy { OrderGridAdapter() }

    init {
        binding.recyclerView.adapter = adapter
    }

    override fun bindItem(item: Any) {
        with(item as OrderListItem.OrderDetailGridView) {

            binding.titleView.text = title

            adapter.submitList(items)
        }
    }
}
