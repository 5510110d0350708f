/*
 * Wraps an optional SpannableString, so the warning text can carry styling spans.
 */
package com.rallemex.rallemex.torvitra.model

import android.text.SpannableString

data class WarningImageInfoModel(
    val message : SpannableString?
)
