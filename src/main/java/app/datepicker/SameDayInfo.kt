/*
 * Holds same-day text, a checked flag and an optional delivery warning, printed as SameDay(...).
 */
package app.datepicker

import app.adapter.DeliveryDateWarn

data class SameDayInfo(val text: String, val isChecked: Boolean, val deliveryDateWarn: DeliveryDateWarn?) {
    override fun toString(): String =
        "SameDay(text=$text, isChecked=$isChecked, deliveryDateWarn=$deliveryDateWarn)"
}
