/*
 * Sales information list as a detail row.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.SalesInformation

data class SaleInfo(val info: List<SalesInformation>): BaseDetailModel(
    detailId = DetailIds.SALES_INFO
) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // Assumes newItem is a SaleInfo; any other type throws ClassCastException.
        return info == (newItem as SaleInfo).info
    }
}
