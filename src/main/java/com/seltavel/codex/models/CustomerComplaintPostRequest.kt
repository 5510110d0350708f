/*
 * Request body for posting a complaint about an ordered product, optionally with image strings.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CustomerComplaintPostRequest(
    val orderProductId: Int,
    val fullName: String,
    val message: String,
    val phoneNumber: String,
    val images: List<String>? = arrayListOf(),
)
