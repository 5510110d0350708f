/*
 * Sorts detail models by the declaration order of their detailId enum constant, lowest ordinal
 * first.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.rallemex.productdetail.model.BaseDetailModel

internal class DetailIdComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        // Both arguments are cast to BaseDetailModel, so sorting elements of any other type throws
        // ClassCastException.
        return ((first as BaseDetailModel)
            .detailId.ordinal)
            .compareTo(
                (second as BaseDetailModel)
                    .detailId
                    .ordinal
            )
    }
}
