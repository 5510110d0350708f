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
) : Parcelable
