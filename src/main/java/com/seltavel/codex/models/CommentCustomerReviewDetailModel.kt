/*
 * Holds one customer review of an order item: its comment, rating, optional images and whether the
 * customer name may be shown.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CommentCustomerReviewDetailModel(
    val comment: String,
    val id: String,
    val isShowCustomerName: Boolean,
    val rating: Double,
    val orderItemId: Int,
    val images: List<ImagePathModel>?
)
