/*
 * Delivery-date warning row: several of its fields are mutable, but content equality compares only
 * the text.
 */
package com.rallemex.rallemex.productdetail.model

internal data class DeliveryDateWarn(
    val text: CharSequence,
    val legalInformationMessage: String,
    var warningMessage: String,
    var warningLink: String,
    var before24HoursInCargo: Boolean,
    var highlightText: String
) : BaseDetailModel(DetailIds.TTT) {

    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (DeliveryDateWarn::class != newItem::class) {
            return false
        }

        // CharSequence equality depends on the concrete type, so a String and a spannable with the
        // same characters may not compare equal.
        return text == (newItem as DeliveryDateWarn).text
    }
}
