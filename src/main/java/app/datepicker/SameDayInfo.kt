package app.datepicker

import app.adapter.DeliveryDateWarnItem

data class SameDayInfo(val text: String, val isChecked: Boolean, val deliveryDateWarn: DeliveryDateWarnItem?) {
    /**
     * The text is labelled "SameDay", not with the class name.
     */
    override fun toString(): String =
        "SameDay(text=$text, isChecked=$isChecked, deliveryDateWarn=$deliveryDateWarn)"
}
