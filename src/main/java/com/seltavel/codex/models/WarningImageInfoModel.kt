/*
 * Wraps a nullable `SpannableString`, so the warning text can carry styling spans.
 */
package com.seltavel.codex.models

import android.text.SpannableString

data class WarningImageInfoModel(
    val message: SpannableString?
)
