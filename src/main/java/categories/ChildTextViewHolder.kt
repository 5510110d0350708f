/*
 * Binds a child row that shows only text. The name is shown with a text appearance chosen by
 * isBold from a lazily built resource array. Taps go through a ClickListener that holds the tree
 * adapter, the row and this holder.
 */
package categories

import app.binding.LinearTextBinding2
import app.filter.list.ClickListener
import app.model6.CategoryItemModel
import app.resources.ResourceArrayFactory
import app.ui2.BaseViewHolder
import app.ui3.selectByFlag

class ChildTextViewHolder(
    val parent: CategoryTreeAdapter,
    private val binding: LinearTextBinding2
) : BaseViewHolder(binding.root, 0) {
    private val textAppearances: Array<Int> by lazy(ResourceArrayFactory(17))

    override fun bindItem(item: Any) {
        val row = item as CategoryItemModel
        binding.textView.text = row.name
        binding.textView.setTextAppearance(textAppearances.selectByFlag(row.isBold))

        // A new listener is set on each bind, so it always holds the row bound most recently.
        binding.root.setOnClickListener(ClickListener(parent, row, this, 10))
    }
}
