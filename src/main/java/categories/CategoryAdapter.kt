/*
 * Shows a flat list of categories that all use one row type. createViewHolder inflates the row
 * layout, looks up the icon, subtitle and title children in that order, and wraps them in a
 * NetworkImageBinding2 and a CategoryViewHolder. onBindViewHolder gives that holder the item at
 * the position. Each holder keeps a reference to this adapter, so it reads currentList and reports
 * taps through the listener. Row diffing goes through the shared ItemDiffCallback passed to
 * StateRestoringListAdapter.
 */
package categories

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.binding.NetworkImageBinding2
import app.model6.CategoryItemModel
import app.ui2.StateRestoringListAdapter
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.categories.SubCategorySelectListener
import com.rallemex.corev2.widget.NetworkImageView

class CategoryAdapter(val listener: SubCategorySelectListener) : StateRestoringListAdapter<CategoryItemModel>(
    diffCallback
) {

    companion object {

        // The shared diff callback compares any rows, so it serves this adapter's row type.
        @Suppress("UNCHECKED_CAST")
        val diffCallback = ItemDiffCallback(21) as DiffUtil.ItemCallback<CategoryItemModel>
    }

    override fun createViewHolder(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_categories_main, parent, false)
        // Tracks the first required child that could not be found
        var missingId = R.id.icon
        // Each lookup that succeeds moves missingId to the next required id, so the exception
        // names the first child that is missing. For example, if icon is found but subtitle is
        // not, the message names subtitle.
        val icon = ViewFinder.findChildViewById(R.id.icon, view) as NetworkImageView?
        if (icon != null) {
            missingId = R.id.subtitle
            val subtitle = ViewFinder.findChildViewById(R.id.subtitle, view) as TextView?
            if (subtitle != null) {
                missingId = R.id.title
                val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                if (title != null) {
                    // The root is cast to LinearLayout, so the row layout's root must be a
                    // LinearLayout or this line throws ClassCastException.
                    val binding = NetworkImageBinding2(view as LinearLayout, icon, subtitle, title, 1)
                    return CategoryViewHolder(this, binding)
                }
            }
        }
        // This is reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The cast holds because createViewHolder makes only CategoryViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as CategoryViewHolder).bindData(getItem(position))
}
