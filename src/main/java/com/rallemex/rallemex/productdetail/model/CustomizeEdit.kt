/*
 * Single-instance edit row whose content check returns true for any item.
 */
package com.rallemex.rallemex.productdetail.model

internal data object CustomizeEdit : BaseDetailModel(DetailIds.CUSTOMIZE_EDIT) {

    override fun isSameContent(newItem: BaseDetailModel): Boolean = true
}
