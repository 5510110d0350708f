/*
 * Each new list of urls is diffed through SameUrl, so only pages whose url changed are rebound;
 * every page is a bare ImageView built in code, and binding hands its url to Coil's load.
 */
package previewadapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load

/**
 * The pages of the review image preview: one full-size image a page, loaded from its url.
 */
class CommentImageAdapter : ListAdapter<String, CommentImageAdapter.ImageHolder>(SameUrl) {

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(ImageView(parent.context).apply {
            // ViewPager2 requires its pages to fill it.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            /**
             * FIT_CENTER scales the whole image into the page and keeps its aspect ratio, so
             * nothing is cropped.
             */
            scaleType = ImageView.ScaleType.FIT_CENTER
        })

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.image.load(getItem(position))
    }

    /**
     * A url is both an item's identity and its whole content, so both checks compare the strings
     * alone.
     */
    private object SameUrl : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
