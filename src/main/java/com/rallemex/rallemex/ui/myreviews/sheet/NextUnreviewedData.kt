package com.rallemex.rallemex.ui.myreviews.sheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the next-unreviewed sheet shows after a review is sent: the next product waiting for a
 * review, how many are left, where its review page opens, and the sheet's title and message.
 */
@Parcelize
data class NextUnreviewedData(
    val nextReviewData: String?,
    val remainingReviewCount: String?,
    val orderId: String?,
    val deeplink: String?,
    val webLink: String?,
    val sheetsTitle: String?,
    val sheetsMessage: String?,
) : Parcelable
