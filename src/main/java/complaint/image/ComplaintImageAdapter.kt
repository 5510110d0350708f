/*
 * Lists a complaint's uploaded images. Each row binds one ValleTixUploadResponse, and its delete
 * button reports that item to deleteListener. createViewHolder builds the binding from the layout,
 * and onBindViewHolder passes the item at that position to ComplaintImageViewHolder.bindData.
 */
package complaint.image

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ui.binding.MultiKindBinding
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import app.basket.ItemDiffCallback
import app.model6.ValleTixUploadResponse
import app.ui2.StateRestoringListAdapter
import app.helper.ViewFinder
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * deleteListener is public so the view holder can call it through its adapter reference.
 */
internal class ComplaintImageAdapter(val deleteListener: (ValleTixUploadResponse) -> Unit) :
    StateRestoringListAdapter<ValleTixUploadResponse>(DIFF_CALLBACK) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ComplaintImageViewHolder {
        val view = inflater.inflate(R.layout.list_item_image_complaint, parent, false)
        // A missing view throws as soon as the row is created, naming the resource.
        val imageDelete = ViewFinder.findChildViewById(R.id.complaintImageDelete, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.complaintImageDelete)}")
        val imageItem = ViewFinder.findChildViewById(R.id.complaintImageItem, view) as NetworkImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.complaintImageItem)}")
        // The layout's root view must be a RelativeLayout, or this cast throws.
        val binding = MultiKindBinding(view as RelativeLayout, imageDelete, imageItem, 27)
        return ComplaintImageViewHolder(this, binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as ComplaintImageViewHolder
        val h = holder
        val src = getItem(position)
        h.bindData(src)
    }

    companion object {
        /**
         * One diff callback object is shared by every instance of this adapter.
         */
        @Suppress("UNCHECKED_CAST") private val DIFF_CALLBACK = ItemDiffCallback(7) as DiffUtil.ItemCallback<ValleTixUploadResponse>
    }
}
