package app.datepicker

/** Which parts of the date picker are shown. */
data class DatePickerFlags(
    val showTimeGroup: Boolean,
    val showDateTimeGroup: Boolean,
    val showQuickDeliveryBtn: Boolean,
    val showQuickOrderWarn: Boolean
)
