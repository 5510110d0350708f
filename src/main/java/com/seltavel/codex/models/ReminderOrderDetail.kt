/*
 * Groups an optional order item and banner with a product code and subtitle.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ReminderOrderDetail(
    val orderItem: ReminderOrderItem?,
    val productCode: String,
    val banner: ReminderOrderDetailBanner?,
    val subTitle: String
) {
    /**
     * True only for a present banner with a non-empty image URL.
     */
    fun isBannerVisible(): Boolean = banner != null && banner.imageUrl.isNotEmpty()
}
