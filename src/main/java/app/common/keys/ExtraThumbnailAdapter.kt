/*
 * Builds the thumbnail strip under the product image pager. Each row inflates the thumbnail
 * layout, requires its border and image views, and is bound through bindThumbnail, and a tap
 * reports the row's adapter position through onThumbnailClick.
 */
package app.common.keys

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.corev2.widget.NetworkImageView
import app.ui.binding.MultiKindBinding
import app.helper.ViewBindingUtils

class ExtraThumbnailAdapter(
    val onThumbnailClick: (Any) -> Unit
) : StateRestoringListAdapter<Any>(ExtraItemDiffCallback.extraItemDiff) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_additional_product_image_thumbnail_group, parent, false)
        // missingId follows the lookup in progress, so the exception names the first absent view,
        // checking border before image.
        var missingId = R.id.border
        val border = ViewBindingUtils.findChildViewById(R.id.border, view)
        if (border != null) {
            missingId = R.id.image
            val image = ViewBindingUtils.findChildViewById(R.id.image, view) as NetworkImageView?
            if (image != null) {
                return ExtraThumbnailViewHolder(this,
                    MultiKindBinding(view as FrameLayout, border, image, 14)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ExtraThumbnailViewHolder

        // Items must be ExtraItem; diffing uses extraItemDiff, which compares the selected flag,
        // quantity and both image URLs.
        val item = currentList[position] as ExtraItem

        holder.bindThumbnail(item)
    }

}
