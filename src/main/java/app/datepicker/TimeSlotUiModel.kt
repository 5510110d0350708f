/*
 * Bundles everything the time-slot screen renders: same-day info, header and time lists, the
 * current selection, quick-order state, and flags for whether a time is required and whether the
 * slot is available.
 */
package app.datepicker

import app.size.LabeledSizeParcel
import app.types.QuickOrderState

data class TimeSlotUiModel(
        val sameDay: SameDayInfo?,
        val headers: List<*>,
        val times: List<*>,
        val selectedTimes: LabeledSizeParcel?,
        val quickOrder: QuickOrderState,
        val timeRequired: Boolean,
        val isAvailable: Boolean,
        val legalInfoMessage: String,
) {
    /**
     * The string form starts with "UIModel", not the class name, and lists every field in
     * declaration order.
     */
    override fun toString(): String =
        "UIModel(sameDay=$sameDay, headers=$headers, times=$times, selectedTimes=$selectedTimes, quickOrder=$quickOrder" +
                ", timeRequired=$timeRequired, isAvailable=$isAvailable, legalInfoMessage=$legalInfoMessage)"
}
