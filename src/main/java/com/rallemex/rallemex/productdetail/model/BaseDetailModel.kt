/*
 * Sealed root of the detail rows: by default, two rows are the same item when their DetailIds
 * ordinals match, and each subclass defines content equality.
 */
package com.rallemex.rallemex.productdetail.model

sealed class BaseDetailModel(
    val detailId: DetailIds
) {

    open val id = detailId.ordinal
    open val section = detailId.section

    abstract fun isSameContent(newItem: BaseDetailModel): Boolean

    open fun isSameItem(newItem: BaseDetailModel) =
        id == newItem.id
}
