/*
 * Wraps one reminder product that may be absent, so callers must null-check.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ReminderProductResponseModel(
    val reminder: ReminderProductModel?
)
