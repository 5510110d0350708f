/*
 * Mutable holder for text, textLink and an optional link string.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class BranchTextModel(
    var text: String,
    var textLink: String,
    var link: String?,
)
