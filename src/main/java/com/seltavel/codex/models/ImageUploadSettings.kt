/*
 * Immutable settings for image upload: an on/off flag, count, size and format limits, a comment
 * requirement and helper text.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ImageUploadSettings(
    val imageUploadIsActive: Boolean,
    val maxImageCount: Int,
    val imageMaxSize: Int,
    val allowedImageFormats: List<String>,
    val mustCommentWhenUploadImage: Boolean, //comment zorunlu mu?
    val imageUploadHelperText: String
)
