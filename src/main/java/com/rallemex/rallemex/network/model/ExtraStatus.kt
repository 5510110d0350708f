/*
 * Status block from JSON that exposes an alert type and a flat list of grid rows built from its
 * title and details.
 */
package com.rallemex.rallemex.network.model

import app.model6.Attributes
import app.model6.LabelValue
import app.model6.OrderDetailGridRow

data class ExtraStatus(

    @com.squareup.moshi.Json(name="details")
    val details: List<LabelValue>?,

    @com.squareup.moshi.Json(name="statusInfoText")
    val statusInfoText: String?,

    @com.squareup.moshi.Json(name="statusType")
    val statusType: Int?,

    @com.squareup.moshi.Json(name="title")
    val title: String?
) {

    /**
     * Recomputed on every read from statusType, which may be null.
     */
    val alertType: AlertType
        get() = AlertType.fromValue(statusType)

    /**
     * Builds a new list on each read: a non-empty title goes first as a bold row with no label,
     * then one row per detail carrying its label, value and attributes; with neither, the list is
     * empty.
     */
    val listItems: List<OrderDetailGridRow>
        get() {
            val items = mutableListOf<OrderDetailGridRow>()
            title?.takeIf { it.isNotEmpty() }?.let {
                items.add(OrderDetailGridRow(title = null, text = it, attributes = Attributes(bold = true)))
            }
            details?.let { list ->
                items.addAll(list.map { detail ->
                    OrderDetailGridRow(
                        title = detail.label,
                        text = detail.value,
                        attributes = detail.attributes
                    )
                })
            }
            return items
        }
}
