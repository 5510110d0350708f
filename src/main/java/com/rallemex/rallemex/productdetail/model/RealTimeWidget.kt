/*
 * Real-time widget row with title, message and progress.
 */
package com.rallemex.rallemex.productdetail.model

data class RealTimeWidget(
    val title: String,
    val message: String,
    val progress: Int,
) : BaseDetailModel(detailId = DetailIds.REAL_TIME_WIDGET) {
    /**
     * Message is not compared, so a change only to message still counts as the same content.
     */
    override fun isSameContent(newItem: BaseDetailModel) =
        newItem is RealTimeWidget &&
            this.progress == newItem.progress &&
            this.title == newItem.title
}
