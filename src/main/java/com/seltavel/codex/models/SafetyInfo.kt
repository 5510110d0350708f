/*
 * Holds a titled content entry with a tooltip, optional images and cached HTML text; @Keep stops
 * shrinkers from removing it.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class SafetyInfo(val title: String, val content: String, val tooltip: String, val imageList: List<String>?, @Transient var htmlContent: CharSequence? = null)
