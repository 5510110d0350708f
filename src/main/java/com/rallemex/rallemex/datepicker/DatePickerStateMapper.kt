/*
 * Derives which date picker parts are shown from the UI model's visibility flag, quick order state
 * and same-day state.
 */
package com.rallemex.rallemex.datepicker

object DatePickerStateMapper : (DatePickerViewModel2.UiModel) -> DatePickerViewModel2.VisibilityState {
    override fun invoke(model: DatePickerViewModel2.UiModel): DatePickerViewModel2.VisibilityState {
        val sameDay: DatePickerViewModel2.SameDayState? = model.sameDay
        // Example: visible true with a WarningState hides the calendar, shows the message text and
        // hides the action button. A null sameDay still shows same-day.
        return DatePickerViewModel2.VisibilityState(
            showCalendar = model.visible &&
                model.quickOrder !is DatePickerViewModel2.QuickOrderState.WarningState,
            showSameDay = sameDay == null || sameDay.isAvailable,
            showActionButton = model.quickOrder is DatePickerViewModel2.QuickOrderState.ButtonState,
            showMessageText = model.quickOrder is DatePickerViewModel2.QuickOrderState.WarningState
        )
    }
}
