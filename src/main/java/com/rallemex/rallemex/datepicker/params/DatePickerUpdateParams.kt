package com.rallemex.rallemex.datepicker.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Callers must supply p1, p2 and hasDisputeRequest; the rest have defaults.
 */
@Parcelize
data class DatePickerUpdateParams(
    val p1: String,
    val p2: String,
    val isActivate: Boolean = false,
    val buttonText: String = "",
    val hasDisputeRequest: Boolean,
    val buttonType: Int = 0
) : Parcelable {
    /** The kind of order warning the picker shows for this update: its button type. */
    val typeId: Int
        get() = buttonType

    /** True when an order item's delivery is changed rather than activated. */
    val isUpdate: Boolean
        get() = !isActivate
}
