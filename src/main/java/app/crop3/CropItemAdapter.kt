/*
 * Shows crop thumbnails in a RecyclerView, diffing items with ItemDiffCallback and creating a
 * CropItemViewHolder for each row. The holders read selectedPosition and pendingPosition from this
 * adapter and report clicks through callbacks with their position.
 */
package app.crop3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.binding.SeeAllBinding
import app.crop.CropViewItem
import app.helper.ViewFinder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.crop.ThumbnailImageView
import com.google.android.material.card.MaterialCardView

class CropItemAdapter(
    pendingPosition: Int, val callbacks: CropFragmentAction
) : StateRestoringListAdapter<CropViewItem>(
    ItemDiffCallback(27) as DiffUtil.ItemCallback<CropViewItem>
) {
    /**
     * Position whose holder clicks itself once when bound. The holder sets this to null right
     * before that click.
     */
    var pendingPosition: Int? = pendingPosition
    /**
     * A value of -1 means no row is selected.
     */
    var selectedPosition = -1

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): CropItemViewHolder {
        val view = inflater.inflate(R.layout.list_item_crop_image, parent, false)
        // A layout without the thumbImage view fails here, naming the resource, rather than later
        // on a null view.
        val thumbImage = ViewFinder.findChildViewById(R.id.thumbImage, view) as ThumbnailImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.thumbImage)
            )
        return CropItemViewHolder(
            this, SeeAllBinding(10, view as MaterialCardView, thumbImage)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as CropItemViewHolder
        // When the position holds no item, the holder is left unbound.
        holder.bindItem(currentList.getOrNull(position) ?: return)
    }
}
