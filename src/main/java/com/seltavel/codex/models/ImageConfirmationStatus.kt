/*
 * Status with a description, title and numeric type. typeEnum maps the type to OrderStatus and
 * falls back to NONE when nothing matches.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ImageConfirmationStatus(val description: String, val title: String, val type: Int) {
    val typeEnum: OrderStatus
        get() = OrderStatus.findByType(type) ?: OrderStatus.NONE
}
