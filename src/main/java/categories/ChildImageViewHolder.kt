package categories

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.filter.list.ClickListener
import app.lists.ViewFactory
import app.model6.CategoryItemModel
import app.resources.ResourceArrayFactory
import app.ui.binding.ProductListItemBinding
import app.ui2.BaseViewHolder
import app.ui3.selectByFlag
import com.rallemex.corev2.widget.NetworkImageView

/**
 * Child row shown with an image. Its root is the FrameLayout held in binding.third (the tree
 * adapter's kind-11 binding: second the image row, fourth the image, root the end divider).
 */
class ChildImageViewHolder(
    val parent: CategoryTreeAdapter,
    val binding: ProductListItemBinding,
) : BaseViewHolder(binding.third as FrameLayout, 0) {
    val textColors: List<Int> by lazy { @Suppress("UNCHECKED_CAST") (ViewFactory(19, this).invoke() as List<Int>) }
    val backgroundResources: Array<Int> by lazy(ResourceArrayFactory(12))

    /**
     * isAllProduct chooses both the background and the text colour, so the two always change
     * together.
     */
    override fun bindItem(item: Any){
        val row = item as CategoryItemModel
        (binding.first as TextView).text = row.name
        (binding.fourth as NetworkImageView).loadUri(row.categoryImage)
        (binding.second as LinearLayout).setBackgroundResource(backgroundResources.selectByFlag(row.isAllProduct))
        (binding.first as TextView).setTextColor(textColors.selectByFlag(row.isAllProduct))
        (binding.root as LinearLayout).isVisible = row.showDivider
        (binding.third as FrameLayout).setOnClickListener(ClickListener(parent, row, this, 8))
    }
}
