/*
 * Feeds a product's media slides into a RecyclerView, choosing one of three holders per slide by
 * its type and by whether the list sits on the detail screen. Diffing keys slides by url and
 * compares them by equality, and every changed slide is reported with the same payload. Each
 * holder's update rereads currentList at its own position and rebinds. Image and video holders
 * show a placeholder instead of the media when the slide requires legal permission, and clicks
 * navigate through the tapped view's navigation controller.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.widget.CSBindingHolder
import com.rallemex.corev2.widget.CSListAdapter
import com.seltavel.codex.models.SliderAdapterView
import unnamed.ListItemPdSliderImageBinding
import unnamed.ListItemPdSliderImageZoomableBinding
import unnamed.ListItemPdSliderVideoBinding
import unnamed.Routes

/**
 * isDetail selects the image layout, whether pictures react to taps, and whether video cells keep
 * their own height.
 */
class ProductDetailSliderAdapter(private val isDetail: Boolean) :
    CSListAdapter<SliderAdapterView, CSBindingHolder<SliderAdapterView>>(object : DiffUtil.ItemCallback<SliderAdapterView>() {
        override fun areItemsTheSame(oldItem: SliderAdapterView, newItem: SliderAdapterView): Boolean {
            // Identity rests on the url alone: a slide whose url is unchanged counts as the same
            // slide even if other fields differ, and is then checked by areContentsTheSame.
            return oldItem.url.hashCode() == newItem.url.hashCode()
        }

        override fun areContentsTheSame(oldItem: SliderAdapterView, newItem: SliderAdapterView): Boolean {
            return oldItem == newItem
        }

        /**
         * Every content change carries the same non-null payload, so it is reported as a partial
         * update of the existing holder rather than as a swapped item.
         */
        override fun getChangePayload(oldItem: SliderAdapterView, newItem: SliderAdapterView): Any? {
            return "UPDATE"
        }
    }
    ) {
    var hashCode = 0

    // The layout id doubles as the view type. For example, an Image on the detail screen gets the
    // plain layout and the zoomable one elsewhere, while any non-Image slide gets the video
    // layout.
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is SliderAdapterView.Image -> if (isDetail) R.layout.list_item_pd_slider_image else R.layout.list_item_pd_slider_image_zoomable
            else -> R.layout.list_item_pd_slider_video
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): CSBindingHolder<SliderAdapterView> {
        return when (viewType) {
            R.layout.list_item_pd_slider_image -> {
                val binding = ListItemPdSliderImageBinding.inflate(inflater, parent, false)
                // The cast is unchecked; it holds because getItemViewType gives this layout only
                // to Image slides.
                Picture(binding) as CSBindingHolder<SliderAdapterView>
            }

            R.layout.list_item_pd_slider_image_zoomable -> {
                val binding = ListItemPdSliderImageZoomableBinding.inflate(inflater, parent, false)
                PictureZoomable(binding) as CSBindingHolder<SliderAdapterView>
            }

            else -> {
                val binding = ListItemPdSliderVideoBinding.inflate(inflater, parent, false)
                // Outside the detail screen the video cell is stretched to the parent's height.
                // Inflating with a parent but without attaching still gives the root layout params
                // from that parent, which the cast relies on.
                if (!isDetail) {
                    val root = binding.root
                    val lp = root.layoutParams as RecyclerView.LayoutParams
                    lp.height = RecyclerView.LayoutParams.MATCH_PARENT
                    root.layoutParams = lp
                }
                Video(binding) as CSBindingHolder<SliderAdapterView>
            }
        }
    }

    override fun onBindViewHolder(
        holder: CSBindingHolder<SliderAdapterView>,
        position: Int,
    ) {
        holder.bindData(getItem(position))
    }

    inner class Video(val binding: ListItemPdSliderVideoBinding) : CSBindingHolder<SliderAdapterView.Video>(binding) {
        override fun bindData(data: SliderAdapterView.Video) {
            if (data.isLegalPermissionRequired) {
                binding.image.setImageDrawable(R.drawable.legal_permission_18)
            } else {
                binding.image.setImageURI(data.thumbnail)
            }
            binding.image.debounceClick {
                // A slide with a null url makes the tap do nothing.
                it.findNavController().navigate(Routes.getVideoDirection(data.url ?: return@debounceClick))
            }
        }

        /**
         * Ignores the payload contents and rebinds from the item now at this position; if that
         * item is not a Video, the holder keeps its old content.
         */
        override fun update(payload: List<Any>) {
            bindData(currentList[absoluteAdapterPosition] as? SliderAdapterView.Video ?: return)
        }
    }

    inner class PictureZoomable(val binding: ListItemPdSliderImageZoomableBinding) : CSBindingHolder<SliderAdapterView.Image>(binding) {
        override fun bindData(data: SliderAdapterView.Image) {
            // Coil's load accepts either a drawable resource id or the url, so one call covers
            // both the placeholder and the real image.
            val imageDrawable = if (data.isLegalPermissionRequired) R.drawable.legal_permission_18 else data.url
            binding.image.load(imageDrawable)
        }

        override fun update(payload: List<Any>) {
            bindData(currentList[absoluteAdapterPosition] as? SliderAdapterView.Image ?: return)
        }
    }

    inner class Picture(val binding: ListItemPdSliderImageBinding) : CSBindingHolder<SliderAdapterView.Image>(binding) {
        override fun bindData(data: SliderAdapterView.Image) {
            if (data.isLegalPermissionRequired) {
                binding.image.setImageDrawable(R.drawable.legal_permission_18)
            } else {
                binding.image.setImageURI(data.url)
            }
            binding.image.debounceClick {
                // Only detail-screen pictures navigate, passing a copy of the whole current list
                // and this holder's absolute position.
                if (isDetail) {
                    it.findNavController().navigate(Routes.getProductSliderDirection(currentList.toTypedArray(), absoluteAdapterPosition))
                }
            }
        }

        override fun update(payload: List<Any>) {
            bindData(currentList[absoluteAdapterPosition] as? SliderAdapterView.Image ?: return)
        }
    }
}
