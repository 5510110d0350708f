/*
 * Shows suggested categories as image-and-name chips. It requires the image view and the name view
 * on creation. Binding passes each non-null Suggest to RecommendedCategoryViewHolder.bindData.
 * submitItems replaces the whole list through the ListAdapter diff.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StateRestoringListAdapter
import app.ui.binding.MultiViewHolder
import app.selection.CategorySelectionListener
import app.helper.ViewFinder
import app.model6.Suggest
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSDynamicWidthLinearLayout
import com.rallemex.corev2.widget.NetworkImageView

class RecommendedCategoryAdapter(val listener: CategorySelectionListener) :
    StateRestoringListAdapter<Suggest?>(SectionDiffCallback(3) as DiffUtil.ItemCallback<Suggest?>) {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The row is inflated from the parent's context, not from the inflater passed in.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_list_category_recommended_category_item, parent, false)
        // missingId moves to the name before the name check, so the exception names the first
        // required view absent.
        var missingId = R.id.categoryImage
        val image = ViewFinder.findOrNull<NetworkImageView>(R.id.categoryImage, view)
        if (image != null) {
            missingId = R.id.categoryName
            val name = ViewFinder.findOrNull<TextView>(R.id.categoryName, view)
            if (name != null) {
                // The root must be a CSDynamicWidthLinearLayout. It fills both the first and the
                // fourth slot of the MultiViewHolder.
                val layout = view as CSDynamicWidthLinearLayout
                val createPack = MultiViewHolder(
                    layout,
                    image,
                    name,
                    layout,
                    27
                )
                return RecommendedCategoryViewHolder(this, createPack)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RecommendedCategoryViewHolder
        // A null list entry is skipped, so its recycled view keeps whatever it showed before.
        val item = getItem(position) ?: return
        holder.bindData(item)
    }

    /** Shows [items] in place of the current list. */
    fun submitItems(items: List<Suggest>) = submitList(items)
}
