/*
 * Carries a success response parsed by Moshi, where only successMessage is required and the other
 * three fields may be null.
 */
package com.rallemex.data.models

import com.squareup.moshi.Json

data class SuccessMessageModel(
    @field:Json(name = "success") val success: String?,
    @field:Json(name = "successMessage") val successMessage: String,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "buttonText") val buttonText: String?
)
