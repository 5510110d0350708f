/*
 * Describes an extra status block and turns it into order-detail grid rows for display. Code
 * should read the raw int statusType through getStatusTypeEnum.
 */
package com.seltavel.codex.models

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExtraStatus(
    val details: List<LabelValue>?,
    val statusInfoText: String?,
    val statusType: Int?,
    val title: String?
) : Parcelable {
    /**
     * Puts a non-empty title first, as a row with no title. Then adds one row per detail, using
     * its label as the title. For example, title "Delayed" with two details gives three rows, and
     * a null title with null details gives an empty list.
     */
    fun gridRow(): List<OrderDetailGridRow> {
        val res = mutableListOf<OrderDetailGridRow>()
        title?.let {
            if (it.isNotEmpty()) res.add(OrderDetailGridRow(title = null, text = it, attributes = Attributes(true)))
        }
        details?.let {
            res.addAll(it.map { it2 -> OrderDetailGridRow(title = it2.label, text = it2.value, attributes = it2.attributes) })
        }
        return res
    }

    /**
     * Always use this one in code to use AlertType enum and not an int
     */
    fun getStatusTypeEnum(): AlertType? {
        return AlertType.fromValue(statusType)
    }
}
