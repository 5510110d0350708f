/*
 * Parcelable value holding a message string and a type string.
 */
package app.marker4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnSelectResult(
	val message: String,
	val type: String,
) : Parcelable
