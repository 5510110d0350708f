/*
 * Immutable title and description pair; both strings are non-null.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ImageConfirmationBranch(
    val description: String,
    val title: String
)
