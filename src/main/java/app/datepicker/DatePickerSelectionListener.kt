package app.datepicker

/** Told when the calendar entry of the date picker's date row is tapped. */
fun interface DatePickerSelectionListener {
    fun onCalendarClick()
}
