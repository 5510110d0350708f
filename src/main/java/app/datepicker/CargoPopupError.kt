/*
 * Error result carrying styled message text, optional same-day text and an optional link.
 */
package app.datepicker

import android.text.SpannableStringBuilder

data class CargoPopupError(
    val message: SpannableStringBuilder,
    val sameDay: CharSequence?,
    val link: String?
) : ErrorResult()
