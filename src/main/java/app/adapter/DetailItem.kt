/*
 * Base for detail rows: by default two items are the same when their DetailIds ordinals match, and
 * each subclass decides content equality.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

abstract class DetailItem(val detailIds: DetailIds) {
    val typeOrdinal = detailIds.ordinal
    val typeCode = detailIds.section

    abstract fun areContentsTheSame(newItem: DetailItem): Boolean

    open fun areItemsTheSame(newItem: DetailItem): Boolean {
        return typeOrdinal == newItem.typeOrdinal
    }
}
