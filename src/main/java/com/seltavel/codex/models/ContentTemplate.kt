package com.seltavel.codex.models

import androidx.annotation.Keep
import unnamed.sy6

/**
 * The property is named html, but the annotation gives its field the name description.
 */
@Keep
data class ContentTemplate(
    val title: String,
    @field:sy6(name = "description")
    val html: String
)
