/*
 * City row whose content check compares only the description, so a change to the title alone
 * counts as unchanged content.
 */
package com.rallemex.rallemex.productdetail.model

internal data class City(
    val title: String,
    val description: String?,
) : BaseDetailModel(DetailIds.CITY) {

    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (City::class != newItem::class) {
            return false
        }
        return description == (newItem as City).description
    }
}
