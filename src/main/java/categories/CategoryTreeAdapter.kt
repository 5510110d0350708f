/*
 * Shows a category tree as a flat list with three row kinds: parent rows, children shown as text,
 * and children shown with an image. getItemViewType maps each item to a kind. createViewHolder
 * inflates the matching layout, checks that its required children exist, and builds the holder for
 * that kind. onBindViewHolder passes the item to the holder through BaseViewHolder.bindItem. Each
 * holder keeps this adapter so its ClickListener can report taps together with the row.
 */
package categories

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.binding.ImageTextRowBinding
import app.binding.LinearTextBinding2
import app.categories.CategoriesFragmentCallback
import app.model6.CategoryItemModel
import app.ui.binding.ProductListItemBinding
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView

class CategoryTreeAdapter(
    val host: CategoryTreeHost,
    val clickListener: CategoriesFragmentCallback,
) : StateRestoringListAdapter<CategoryItemModel>(
    diffCallback
) {

    companion object {
        // The shared diff callback compares any rows, so it serves this adapter's row type.
        @Suppress("UNCHECKED_CAST")
        val diffCallback = ItemDiffCallback(22) as DiffUtil.ItemCallback<CategoryItemModel>
    }

    val parentItems = arrayListOf<CategoryItemModel>()
    val childItems = arrayListOf<Int>()

    // 3: child shown with an image, 2: child shown as text, 1: parent row
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // isChild is checked together with the display type, so a parent whose categoryDisplayType
        // is 2 still gets 1. For example, isChild=true with type 2 gives 3, isChild=true with type
        // 0 gives 2, and isChild=false with type 2 gives 1.
        return if (item.isChild && item.categoryDisplayType == 2) {
            3
        } else {
            if (item.isChild) {
                2
            } else {
                1
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The values tested here must stay in step with getItemViewType. Any type other than 2 or
        // 3, including 1, falls through to the parent layout.
        if (viewType == 2) {
            val view = inflater.inflate(R.layout.list_item_categories_sub_child_text, parent, false)
            // The text child layout needs only a title, so a missing title throws straight away
            // without tracking which id failed.
            val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
            // The root must be a LinearLayout for this cast to succeed.
            return ChildTextViewHolder(this, LinearTextBinding2(view as LinearLayout, title, 2))
        } else {
            if (viewType == 3) {
                val view = inflater.inflate(R.layout.list_item_categories_sub_child_image, parent, false)
                // Tracks the first required child that could not be found
                var missingId = R.id.dividerEnd
                // The image child layout needs four children, looked up in this order: dividerEnd,
                // icon, imageChildRoot, title.
                val dividerEnd = ViewFinder.findChildViewById(R.id.dividerEnd, view) as LinearLayout?
                if (dividerEnd != null) {
                    missingId = R.id.icon
                    val icon = ViewFinder.findChildViewById(R.id.icon, view) as NetworkImageView?
                    if (icon != null) {
                        missingId = R.id.imageChildRoot
                        val imageChildRoot = ViewFinder.findChildViewById(R.id.imageChildRoot, view) as LinearLayout?
                        if (imageChildRoot != null) {
                            missingId = R.id.title
                            val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                            if (title != null) {
                                // The binding's constructor arguments are positional, and
                                // ChildImageViewHolder casts its fields by position. Changing this
                                // order would break those casts when a row is bound.
                                val binding = ProductListItemBinding(view as FrameLayout, dividerEnd, icon, imageChildRoot, title)
                                return ChildImageViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            } else {
                val view = inflater.inflate(R.layout.list_item_categories_sub_parent_text, parent, false)
                // The arrow is looked up before the title, so when both are missing the exception
                // names the arrow.
                var missingId = R.id.arrow
                val arrow = ViewFinder.findChildViewById(R.id.arrow, view) as ImageView?
                if (arrow != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                    if (title != null) {
                        // The parent layout's root must be a LinearLayout for this cast to
                        // succeed.
                        return ParentTextViewHolder(this, ImageTextRowBinding(view as LinearLayout, arrow, title, 1))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * All three holder kinds extend BaseViewHolder, and each one casts the item it receives to
     * CategoryItemModel.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as BaseViewHolder).bindItem(getItem(position))
    }
}
