package app.common.keys

import com.rallemex.rallemex.network.model.ExtraItem

/**
 * The image pager row of the order detail sheet: the extra item's or personalisation's images,
 * one of them marked selected. As a data class its hashCode covers the images.
 */
data class AdditionalProductImages(
    val images: List<ExtraItem>?
) : AbstractKeyHash()
