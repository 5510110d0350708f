/*
 * Backs the product media slider. Each SliderAdapterView item gets a layout id as its view type,
 * and createViewHolder maps that id to an image, zoom-image or video holder. Each holder keeps
 * this adapter to read zoomable, currentList and the callbacks. The RecyclerView is held between
 * onAttachedToRecyclerView and onDetachedFromRecyclerView, so findVideoViewHolder can reach the
 * live video row. When a video row attaches to the window, it is asked to autoplay.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderBannerBinding
import app.binding.PhotoPairBinding
import com.rallemex.databinding.ListItemPdSliderVideoBinding
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import adapters.ImageSliderAdapter
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SliderAdapterView

class SliderAdapter(
    val zoomable: Boolean,
    val onVideoReady: ((SliderAdapterView.Video) -> Unit)?,
    val onItemClick: (SliderAdapterView) -> Unit,
): ImageSliderAdapter, StateRestoringListAdapter<SliderAdapterView>(object : DiffUtil.ItemCallback<SliderAdapterView>(){
    /**
     * Identity and contents both use equals, so a changed item is treated as a removal plus an
     * insertion rather than an update.
     */
    override fun areItemsTheSame(oldItem: SliderAdapterView, newItem: SliderAdapterView) = oldItem == newItem

    override fun areContentsTheSame(oldItem: SliderAdapterView, newItem: SliderAdapterView) = oldItem == newItem
}) {

    // Non-null only while the adapter is attached.
    var recyclerView: RecyclerView? = null
        private set

    // The product page's slider (zoomable) opens the full-screen preview on a tap; the preview's own does not.
    override val isPreviewEnabled get() = zoomable

    var currentPosition = 0
    var hasPendingFocus = false

    override fun getItemViewType(position: Int): Int {

        // With zoomable true, an image gets list_item_pd_slider_image and SliderImageHolder. With
        // zoomable false, it gets list_item_pd_slider_image_zoomable and SliderZoomImageHolder.
        // Any non-image item is treated as a video.
        return when (currentList[position]) {
            is SliderAdapterView.Image -> if (zoomable) R.layout.list_item_pd_slider_image else R.layout.list_item_pd_slider_image_zoomable
            else -> R.layout.list_item_pd_slider_video
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {

        R.layout.list_item_pd_slider_image -> SliderImageHolder(this, OrderBannerBinding.inflate(inflater, parent))

        R.layout.list_item_pd_slider_image_zoomable -> SliderZoomImageHolder(this, PhotoPairBinding.inflate(inflater, parent, false))

        else -> {

            val binding = ListItemPdSliderVideoBinding.inflate(inflater, parent)
            // In the non-zoomable slider, the video row is stretched to the parent's full height.
            if(!zoomable){
                val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
                layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
                binding.root.layoutParams = layoutParams
            }
            SliderVideoHolder(this, binding)
        }
    }

    /**
     * İlk video ögesini istendiğinde arıyoruz.
     */
    fun findFirstVideoItem(): SliderAdapterView.Video? = currentList.filterIsInstance<SliderAdapterView.Video>().firstOrNull()

    /**
     * İlk video ögesi varsa ViewHolder'ını döndürüyoruz.
     */
    fun findVideoViewHolder(): SliderVideoHolder? {

        // indexOfFirst returns -1 when there is no video, which equals RecyclerView.NO_POSITION.
        val videoPosition = currentList.indexOfFirst { it is SliderAdapterView.Video }
        if (videoPosition == RecyclerView.NO_POSITION) return null
        // Returns null while detached or when the video row is not currently laid out.
        return recyclerView?.findViewHolderForAdapterPosition(videoPosition) as? SliderVideoHolder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // Items are passed through uncast, and each holder casts them to its own model type.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as BindingViewHolder
        holder.bindItem(getItem(position))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Görünür hale gelen video ögesinde otomatik oynatmayı deniyoruz.
     */
    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) { val holder = viewHolder as BindingViewHolder
        super.onViewAttachedToWindow(holder)

        // Only video rows react to attachment, and image rows need no action here.
        if (holder is SliderVideoHolder) holder.autoPlayIfVisible()
    }
}
