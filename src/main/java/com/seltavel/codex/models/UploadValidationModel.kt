/*
 * Parcelable upload constraints; all fields default to null, so it builds without arguments; only
 * ratio is immutable.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UploadValidationModel(
    var width: Double? = null,
    var height: Double? = null,
    var maxSize: Double? = null,
    val ratio: Double? = null,
    var url: String? = null,
    var imageFolder: String? = null
) : Parcelable {
}
