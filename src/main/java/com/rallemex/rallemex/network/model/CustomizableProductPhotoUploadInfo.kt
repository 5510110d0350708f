/*
 * Holds an optional title and optional detail strings for a photo upload.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CustomizableProductPhotoUploadInfo(
    val title: String?,
    val details: List<String>?,
)
