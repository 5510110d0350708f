/*
 * Upload result holding a path, a picture name and an IsSuccess flag.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ValleTixUploadResponse(
    val Path : String,
    val BasePictureName : String,
    val IsSuccess : Boolean
)
