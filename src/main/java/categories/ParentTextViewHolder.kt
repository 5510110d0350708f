/*
 * Binds a parent category row. Its arrow, background, colors and text appearance follow the
 * selected and isBold flags, each chosen from its own lazily built two-way lookup. Taps go through
 * a ClickListener that holds the row, the tree adapter and this holder.
 */
package categories

import androidx.core.view.isVisible
import app.binding.ImageTextRowBinding
import app.filter.list.ClickListener
import app.lists.ViewFactory
import app.model6.CategoryItemModel
import app.resources.ResourceArrayFactory
import app.ui2.BaseViewHolder
import app.ui3.selectByFlag

class ParentTextViewHolder(val parent: CategoryTreeAdapter, val binding: ImageTextRowBinding) :
    BaseViewHolder(binding.root, 0) {
    private val textAppearances: Array<Int> by lazy(ResourceArrayFactory(13))
    private val backgroundResources: Array<Int> by lazy(ResourceArrayFactory(14))
    private val icons: Array<Int> by lazy(ResourceArrayFactory(15))
    private val textColors: List<Int> by lazy { @Suppress("UNCHECKED_CAST") (ViewFactory(20, this).invoke() as List<Int>) }
    private val drawableStartResources: Array<Int> by lazy(ResourceArrayFactory(16))
    override fun bindItem(item: Any) {
        val row = item as CategoryItemModel
        // The arrow icon is shown only for parents that have subcategories.
        binding.imageView.isVisible = row.subCategories.isNotEmpty()
        binding.imageView.setImageResource(icons.selectByFlag(row.selected))
        // A selected row uses the emphasized appearance even when it is not bold.
        binding.textView.setTextAppearance(textAppearances.selectByFlag(row.isBold || row.selected))
        // The start drawable depends only on isBold. The zeros set no top, end or bottom drawable.
        binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStartResources.selectByFlag(row.isBold), 0, 0, 0)
        binding.textView.setTextColor(textColors.selectByFlag(row.selected))
        binding.textView.text = row.name
        binding.root.isSelected = row.selected
        binding.root.setBackgroundResource(backgroundResources.selectByFlag(row.selected))

        // The row comes before the adapter here, the reverse of the argument order the child
        // holders use.
        binding.root.setOnClickListener(ClickListener(row, parent, this, 9))
    }
}
