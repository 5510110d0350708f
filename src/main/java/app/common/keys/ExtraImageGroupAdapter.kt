/*
 * Feeds the large images of the product image pager, where every row inflates the same framed
 * image layout and loads the ExtraItem's imageUrl. Diff rules come from the ItemConfig passed in,
 * and ExtraImagePagerViewHolder passes extraItemDiff.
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
import app.binding.FrameImageBinding
import app.helper.ViewBindingUtils
import wp.ItemConfig

class ExtraImageGroupAdapter(
    diffCallback: ItemConfig
) : StateRestoringListAdapter<Any>(diffCallback) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_additional_product_image_group, parent, false)
        // A layout without big_img fails at creation with a NullPointerException naming that id.
        val bigImg = ViewBindingUtils.findChildViewById(R.id.big_img, view) as NetworkImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.big_img))

        return ExtraImageViewHolder(
            FrameImageBinding(view as FrameLayout, bigImg, 1)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ExtraImageViewHolder

        // Items must be ExtraItem or the cast throws; the image is loaded here directly and not
        // through the holder's bindItem.
        val item = currentList[position] as ExtraItem

        holder.binding.image.loadUri(item.imageUrl)
    }

}
