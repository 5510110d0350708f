/*
 * A Parcelable date picker outcome that travels in a fragment result bundle, holding a message and
 * the delayGet flag.
 */
package app.datepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DatePickerResult(
    val message: String,
    val delayGet: Boolean,
) : Parcelable {

    override fun toString(): String = "Success(message=$message, delayGet=$delayGet)"
}
