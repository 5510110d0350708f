/*
 * Binds one row of CategoryAdapter: its texts, its selected look and its tap handler. A full bind
 * goes through bindData, either directly from the adapter or through bindItem. A "CHANGE" payload
 * reruns only updateSelection, so the texts and the click handler stay as they were. The drawables
 * and colors are built lazily, once per holder, on the first selection update.
 */
package categories

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.view.isVisible
import app.binding.NetworkImageBinding2
import app.model6.CategoryItemModel
import app.ui2.BaseViewHolder
import com.rallemex.corev2.extension.getDrawable
import app.ui3.selectByFlag
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R

class CategoryViewHolder(
    val adapter: CategoryAdapter,
    private val binding: NetworkImageBinding2
) : BaseViewHolder(binding.root, 0) {

    private val backgroundDrawables by lazy {
        arrayOf(
            ColorDrawable(Color.TRANSPARENT), getDrawable(R.drawable.selector_categories_background)!!
        )
    }

    private val colors by lazy {
        arrayOf(
            viewContext.getColor(R.color.grey_neg_100), viewContext.getColor(R.color.philippine_blue)
        )
    }

    override fun bindItem(item: Any) = bindData(item as CategoryItemModel)

    override fun onPartialBind(payload: List<Any>) {
        // Any payload other than "CHANGE", or an empty payload, leaves the row unchanged.
        when (payload.getOrNull(0)) {
            "CHANGE" -> {
                // The model is read again from currentList at the holder's current position, so
                // the latest model for that slot is used instead of the one bound earlier.
                val categoryItemModel = adapter.currentList[bindingAdapterPosition] ?: return
                updateSelection(categoryItemModel)
            }
        }
    }

    fun bindData(data: CategoryItemModel) {
        with(binding) {
            // The name goes into the subtitle view. The title view shows data.subtitle and is
            // hidden when that text is null or empty.
            subtitle.text = data.name
            title.isVisible = !data.subtitle.isNullOrEmpty()
            title.text = data.subtitle

            updateSelection(data)

            root.setClickAndDisable {
                // The item and position are read when the tap happens, so the listener gets the
                // row now at that position.
                adapter.listener.invoke(adapter.currentList[bindingAdapterPosition], bindingAdapterPosition)
            }
        }
    }

    private fun updateSelection(item: CategoryItemModel) {
        with(binding) {
            root.background = backgroundDrawables.selectByFlag(item.selected)
            root.isSelected = item.selected

            // The tint is set inside the block passed to loadUri. Its color comes from the
            // two-entry colors array, chosen by the selected flag.
            image.loadUri(item.categoryImage) {
                image.imageTintList = ColorStateList.valueOf(colors.selectByFlag(item.selected))
            }
        }
    }
}
