package com.seltavel.codex.models.order

import androidx.annotation.Keep

/** The notice shown on the cancel/refund page: a title, a text and its bullet lines. */
@Keep
data class Notification(
    val title: String,
    val description: String,
    val items: List<String>
)
