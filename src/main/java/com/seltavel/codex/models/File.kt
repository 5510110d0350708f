/*
 * Kept data holder for a file's url, name and int type.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class File(
    val url: String,
    val name: String,
    val type: Int
)
