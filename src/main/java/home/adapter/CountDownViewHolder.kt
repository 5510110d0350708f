/*
 * Binds a Banner2 section into a two-slot layout: a network image sized by the section's aspect
 * ratio and a countdown view. A tap anywhere on the row goes to HomeAdapter.onBannerClick. The
 * section's event page index, when present, is reported to bannerListener.
 */
package home.adapter

import app.model6.HomeSection
import app.ui.binding.MultiKindBinding
import app.ui2.BindingViewHolder
import com.base.views.CountDownView
import com.rallemex.corev2.widget.NetworkImageView

class CountDownViewHolder(
    val callbacks: HomeAdapter,
    val binding: MultiKindBinding
) : BindingViewHolder(
    binding = binding
) {

    companion object {

        const val defaultValue = 0
    }

    override fun bindItem(item: Any) {
        bindData(item as HomeSection.Banner2)
    }

    fun bindData(data: HomeSection.Banner2) = with(binding) {
        // The listener captures this bind's data, so a recycled holder reports the banner it
        // currently shows.
        root.setOnClickListener { callbacks.onBannerClick(data) }
        (second as NetworkImageView).aspectRatio = data.aspectRatio
        (second as NetworkImageView).loadImage(data.image)

        (first as CountDownView).bind(data, null)

        data.eventPageIndex?.let(callbacks.bannerListener)
    }
}
