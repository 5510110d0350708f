/*
 * Binds the product image row, a paged ViewPager2 of large images above a thumbnail strip. Both
 * adapters get the same image list. Tapping a thumbnail calls selectImage, which moves the
 * selected flag on the ExtraItem objects, stores the index in the parent adapter's selectedIndex,
 * refreshes the two affected thumbnails and scrolls both views to the new position.
 */
package app.common.keys

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.coupon.listeners.PagerChangeListener
import app.ui2.BaseViewHolder
import com.rallemex.rallemex.network.model.ExtraItem
import app.ui.binding.MultiKindBinding
import androidx.viewpager2.widget.MarginPageTransformer
import app.ui3.DimensionUtils

class ExtraImagePagerViewHolder(
    private val parentAdapter: AdditionalProductAdapter,
    private val binding: MultiKindBinding
) : BaseViewHolder(binding.root as LinearLayout, 0) {

    /**
     * Created on first bind and kept, so a rebind swaps lists rather than adapters.
     */
    private val imagesAdapter by lazy { ExtraImageGroupAdapter(ExtraItemDiffCallback.extraItemDiff) }

    private val thumbnailsAdapter by lazy {
        // The thumbnail holder reports its bindingAdapterPosition, hence the Int cast.
        ExtraThumbnailAdapter { selectImage(it as Int) }
    }

    private val pageSpacing = DimensionUtils.dpToPx(5)

    private val horizontalPadding = DimensionUtils.dpToPx(16)

    private val pageChangeCallback = PagerChangeListener(8, this)

    fun bindImages(data: AdditionalProductImages) {
        val images = data.images

        binding.apply {

            val imagesPager = second as ViewPager2
            val thumbnails = first as RecyclerView

            imagesPager.let {
                // Keeping neighbouring pages laid out, with clipping off and side padding, lets
                // adjacent images show beside the current one, separated by pageSpacing.
                it.offscreenPageLimit = 3
                it.clipChildren = false
                it.clipToPadding = false
                it.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                it.setPageTransformer(MarginPageTransformer(pageSpacing))

                val imgParams = it.layoutParams as ViewGroup.LayoutParams
                imgParams.width = it.context.resources.displayMetrics.widthPixels
                // Height is 77% of the screen width: a 1080px-wide screen gives 831px after
                // truncation.
                imgParams.height = (imgParams.width * .77).toInt()
                it.layoutParams = imgParams
            }

            // Removing the callback first stops a rebound holder from registering it twice.
            imagesPager.unregisterOnPageChangeCallback(pageChangeCallback)
            imagesPager.registerOnPageChangeCallback(pageChangeCallback)
            imagesPager.adapter = imagesAdapter
            thumbnails.adapter = thumbnailsAdapter
            thumbnails.itemAnimator = null

            imagesAdapter.submitList(images)

            images?.apply {
                // One image or fewer hides the strip; a null list leaves the strip's visibility
                // and contents unchanged.
                thumbnails.visibility = if (this.size <= 1) View.GONE else View.VISIBLE
                thumbnailsAdapter.submitList(images)
            }
        }
    }

    companion object {

        @JvmStatic
        fun ExtraImagePagerViewHolder.selectImage(position: Int) {
            with(parentAdapter) {
                val oldIndex = selectedIndex

                // Tapping the thumbnail that is already selected does nothing.
                if (position == oldIndex)
                    return

                // isSelected is changed on the ExtraItem objects in place, so the two
                // notifyItemChanged calls below, not a new list, redraw the borders.
                currentList.forEach {
                    if (it is AdditionalProductImages)
                        it.images?.forEachIndexed { i, e ->
                            val fig = e as ExtraItem
                            if (i == position) {
                                fig.isSelected = true
                                selectedIndex = i
                            } else {
                                fig.isSelected = false
                            }
                        }
                }

                thumbnailsAdapter.notifyItemChanged(oldIndex)
                thumbnailsAdapter.notifyItemChanged(position)

                with(binding) {
                    (second as ViewPager2).setCurrentItem(position, true)
                    (first as RecyclerView).smoothScrollToPosition(position)
                }
            }
        }
    }

    override fun bindItem(data: Any) {
        bindImages(data as AdditionalProductImages)
    }

}
