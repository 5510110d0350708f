package com.rallemex.rallemex.productdetail

import com.rallemex.rallemex.productdetail.model.BaseDetailModel

internal class DetailIdComparator<T> : Comparator<T> {

    /**
     * Orders by the declaration order of the detailId enum; an argument that is not a
     * BaseDetailModel throws ClassCastException.
     */
    override fun compare(p0: T, p1: T): Int {
        return ((p0 as BaseDetailModel)
            .detailId.ordinal)
            .compareTo(
                (p1 as BaseDetailModel)
                    .detailId
                    .ordinal
            )
    }
}
