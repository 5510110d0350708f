/*
 * Wraps one page of order items with a last-page flag and no-data display settings.
 */
package com.seltavel.codex.models

data class MyReviewsResponseModel (
    val orderItems: List<MyReviewsOrderItem>,
    val isLastPage: Boolean,
    val noDataModel: MyReviewsNoDataModel,
    val buttonAttributes: MyReviewsButtonAttributes,
    val showNoDataModel: Boolean
)
