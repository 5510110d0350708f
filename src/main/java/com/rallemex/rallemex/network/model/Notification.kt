/*
 * Carries one notification record, in which only link can be reassigned and pushLogId may be null.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class Notification(
    val pushLogId: Long?,
    val image: String,
    var link: String,
    val description: String,
    val couponCode: String,
    val templateIdentifier: String,
    val ratio: Double,
    val date: String,
    val type: Int
)
