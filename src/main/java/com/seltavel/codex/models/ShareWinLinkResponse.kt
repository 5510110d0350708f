/*
 * Holds a shortened share link plus an optional message string.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ShareWinLinkResponse(
    val shortLink: String,
    val message:String?
)
