/*
 * Single-instance edit row whose contents always compare equal to any item.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

internal data object CustomizeEdit : DetailItem(DetailIds.CUSTOMIZE_EDIT) {

    override fun areContentsTheSame(newItem: DetailItem) = true

}
