/*
 * Pairs a nullable banner view model with a position, as a filter item.
 */
package app.home.adapters

import app.model6.ProductBannerViewModel

data class BannerEvent(
    val event: ProductBannerViewModel?,
    val position: Int
): BaseFilterItem()
