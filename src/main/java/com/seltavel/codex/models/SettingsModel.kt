/*
 * Holds a file count limit and a maximum file size as integers; @Keep protects it from shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class SettingsModel(
    val fileCountLimit: Int,
    val maxFileSize: Int
)
