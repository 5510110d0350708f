/*
 * Upload result with an optional url and file. photoIndex and isLastIndex are marked JVM
 * transient, so serializers that honor that marker skip them.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep
import java.io.File

@Keep
data class CustomizablePhotoUploadResponse(
    val url: String?,
    val file: File?,
    @Transient
    var photoIndex: Int,
    @Transient
    var isLastIndex: Boolean = false
)
