/*
 * Holds a titled HTML content block, and Moshi fills html from the JSON description key.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ContentTemplate(
    val title: String,
    @field:Json(name = "description")
    val html: String
)
