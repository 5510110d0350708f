/*
 * A single review, including its text, rating, dates, city, like count, UI state flags and an
 * optional image list, that can be passed between Android components as a Parcel. Every value in
 * the primary constructor, including the mutable ones, counts in the generated equals and
 * hashCode. So toggling isLiked or isExpanded changes how the review compares and hashes. A styled
 * version of the comment can be attached; it is kept outside the constructor and is not written to
 * the parcel.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString

data class ReviewsModel(val id: String,
                        val customerName: String,
                        val comment: String,
                        val rating: Double,
                        val approvedDate: String,
                        val cityName: String,
                        var customerLikedReviewCount: Int,
                        val formattedApprovedDate: String,
                        var showLikeButton: Boolean,
                        var emptyCommentMessage: String,
                        var isExpanded: Boolean,
                        var isLiked: Boolean,
                        var images: List<ImagePathModel>?) : Parcelable {

    /**
     * Declared outside the primary constructor, so the data class's equals, hashCode, toString and
     * copy ignore it, and writeToParcel never writes it.
     */
    @Transient
    private var spannedComment: SpannableString? = null

    /**
     * When no styled text is set, or the set text is empty, this returns a new plain
     * SpannableString of comment on every call instead of caching it.
     */
    fun getSpannedComment(): SpannableString {
        if (spannedComment == null || spannedComment!!.isEmpty()) {
            return SpannableString(comment)
        }
        return spannedComment!!
    }

    fun setSpannedComment(spannedComment: SpannableString?) {
        this.spannedComment = spannedComment
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. For images, a first int of 0
     * means null. Any other value is followed by a count and then that many ImagePathModel
     * records. For example, two images arrive as 1, 2 and then two records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let { if (it != 0) mutableListOf<ImagePathModel>().apply { for (i in 0 until parcel.readInt()) add(ImagePathModel.CREATOR.createFromParcel(parcel)) } else null }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(customerName)
        parcel.writeString(comment)
        parcel.writeDouble(rating)
        parcel.writeString(approvedDate)
        parcel.writeString(cityName)
        parcel.writeInt(customerLikedReviewCount)
        parcel.writeString(formattedApprovedDate)
        parcel.writeInt(if (showLikeButton) 1 else 0)
        parcel.writeString(emptyCommentMessage)
        parcel.writeInt(if (isExpanded) 1 else 0)
        parcel.writeInt(if (isLiked) 1 else 0)
        // The property is copied into a local val so the null check smart-casts it; a mutable
        // property cannot be smart-cast.
        val images = this.images
        if (images == null) {
            parcel.writeInt(0)
            // images is the last field, so nothing else has to be written after the null marker.
            return
        }
        parcel.writeInt(1)
        // The count has to come before the items so the reader knows how many ImagePathModel
        // records to read.
        parcel.writeInt(images.size)
        images.forEach { image -> image.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ReviewsModel> {
        override fun createFromParcel(parcel: Parcel): ReviewsModel {
            return ReviewsModel(parcel)
        }

        override fun newArray(size: Int): Array<ReviewsModel?> {
            return arrayOfNulls(size)
        }
    }
}
