package com.rallemex.rallemex.productdetail.model

/**
 * Section title row whose detail id comes from the type the caller passes in.
 */
data class WidgetTitle(val titleRes: Int, val type: DetailIds) : BaseDetailModel(type) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // Only titleRes is compared, so type is ignored, and a non-WidgetTitle argument throws
        // ClassCastException.
        newItem as WidgetTitle
        return titleRes == newItem.titleRes
    }
}
