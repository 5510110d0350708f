/*
 * Date row that holds a title resource, a description, region flags and a navigation target.
 */
package com.rallemex.rallemex.productdetail.model

import androidx.navigation.NavDirections as ContactDirection

internal data class Date(
    val titleRes: Int,
    val description: String?,
    val hasRegion: Boolean,
    val regionRequired: Boolean,
    val direction: ContactDirection,
) : BaseDetailModel(DetailIds.DATE) {

    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (Date::class != newItem::class) {
            return false
        }

        // Only description and hasRegion decide content equality, so changes to titleRes,
        // regionRequired and direction are ignored.
        return description == (newItem as Date).description && hasRegion == newItem.hasRegion
    }
}
