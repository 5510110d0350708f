/*
 * Models one customer review. Moshi fills the JSON-backed fields and skips isExpanded, isLiked and
 * emptyCommentMessage, which keep their defaults until set. The spanned comment is declared
 * outside the constructor, so parceling, equals and copy all leave it out, and
 * spannedCommentOrDefault resolves it against the plain comment.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import android.text.SpannableString
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.model6.ImagePathModel

@Parcelize
data class ReviewsModel(
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "customerName")
    val customerName: String,
    @field:Json(name = "comment")
    val comment: String,
    @field:Json(name = "rating")
    val rating: Double,
    @field:Json(name = "approvedDate")
    val approvedDate: String,
    @field:Json(name = "cityName")
    val cityName: String,
    @field:Json(name = "customerLikedReviewCount")
    var customerLikedReviewCount: Int,
    @field:Json(name = "showLikeButton")
    var showLikeButton: Boolean,
    @field:Json(name = "images")
    val images: List<ImagePathModel>?,
    @field:Json(name = "formattedApprovedDate")
    val formattedApprovedDate: String,
    @field:Json(ignore = true)
    var isExpanded: Boolean = false,
    @field:Json(ignore = true)
    var isLiked: Boolean = false,
    @field:Json(ignore = true)
    var emptyCommentMessage: String = "",
) : Parcelable {

    /**
     * Because it is neither parceled nor part of the constructor, this is null after unparceling
     * or copy, and callers then get the plain comment.
     */
    @IgnoredOnParcel
    @Transient
    var spannedComment: SpannableString? = null

    /** The review's like count under the name the comment screens read it by. */
    val likeCount: Int get() = customerLikedReviewCount

    fun spannedCommentOrDefault(): SpannableString {
        val existing = spannedComment
        // isNullOrEmpty treats an empty spanned string like null, so both cases return a fresh
        // SpannableString of comment.
        return if (existing.isNullOrEmpty()) {
            // No spanned text set: fall back to the plain comment so callers never see null.
            SpannableString(comment)
        } else {
            existing
        }
    }
}
