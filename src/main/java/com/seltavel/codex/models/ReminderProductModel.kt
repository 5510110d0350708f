package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Kept from shrinking so the field names still match the parsed response.
 */
@Keep
data class ReminderProductModel(
    val productCode: String,

    val reminderDate: String,

    val reminderName: String,

    val subTitle: String,

    val title: String,

    // not serialized; filled in after the response is received
    @Transient var products: List<ProductViewModel> = listOf()
)
