/*
 * Report-error row holding name/value pairs.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.NameValueModel

data class ReportError(val items: List<NameValueModel>): BaseDetailModel(
    detailId = DetailIds.REPORT_ERROR
) {
    /**
     * Always false, so content counts as changed on every comparison.
     */
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        return false
    }

}
