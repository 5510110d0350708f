/*
 * Date row for a basket item whose contents match on description and hasRegion, ignoring titleRes,
 * regionRequired and direction.
 */
package app.adapter

import app.navigation.BasketItem
import com.rallemex.rallemex.productdetail.model.DetailIds

data class Date(
    val titleRes: Int,
    val description: String?,
    val hasRegion: Boolean,
    val regionRequired: Boolean,
    val direction: BasketItem
) : DetailItem(DetailIds.DATE) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return newItem::class == Date::class && description == (newItem as Date).description && hasRegion == newItem.hasRegion
    }
}
