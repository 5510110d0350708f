/*
 * Holds image upload settings: size and count limits, target URL, folder and bucket number.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ImageUploadDetail(
    val maxSize: Int,
    val maxCount: Int,
    val url: String,
    val imageFolder: String,
    val bucket: Int
)
