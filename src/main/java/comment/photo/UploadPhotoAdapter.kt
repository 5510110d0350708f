/*
 * Shows uploaded photos in a list. Each row is inflated from the upload photo layout, and its
 * delete icon and network image are looked up and wrapped in a MultiKindBinding. Binding a row
 * hands the item at that position to the view holder. The delete listener passed in is kept on the
 * adapter.
 */
package comment.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiKindBinding
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import app.basket.ItemDiffCallback
import app.model6.ImagePathModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import app.helper.ViewFinder

class UploadPhotoAdapter(deleteListener: (Int) -> Unit) :
    StateRestoringListAdapter<ImagePathModel>(ItemDiffCallback(6) as DiffUtil.ItemCallback<ImagePathModel>) {

    val deleteListener: FunctionReferenceImpl = deleteListener as FunctionReferenceImpl

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = inflater.inflate(R.layout.list_item_make_comment_upload_photo, parent, false)
        // A missing delete or image view throws when the row is created, naming the resource,
        // rather than later at bind time.
        val imageDelete = ViewFinder.findChildViewById(R.id.delete, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.delete)}")
        val imageView = ViewFinder.findChildViewById(R.id.img, view) as NetworkImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.img)}")
        // The layout's root view must be a FrameLayout, or this cast throws.
        val binding = MultiKindBinding(view as FrameLayout, imageDelete, imageView, 29)
        return ProductDetailViewHolder(this, binding, 0)
    }

    /**
     * The holder must be a BaseViewHolder, and the item is taken from currentList by position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as BaseViewHolder
        val h = holder
        val src = currentList[position]
        h.bindItem(src)
    }
}
