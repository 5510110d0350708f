/*
 * Carries one review's data between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the private Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so both lists must change together. The raw status integer stays
 * private and is exposed only through reviewStatusId.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class MyReviewsReviewModel(
    val id: String,
    var rating: Double,
    private val reviewDate: String,
    private var reviewStatus: Int,
    var reviewStatusText: String,
    var comment: String?,
    val emptyCommentMessage: String,
    private val assessmentCount: Int,
    val formattedReviewDate: String,
    var images: List<ImagePathModel>?
) : Parcelable {

    // Maps the raw status code to its enum value; unknown codes count as waiting for approval
    val reviewStatusId: MyReviewsReviewStatusId
        get() = when (reviewStatus) {
            // Codes 1 and 2 share one state, so the exact code cannot be recovered from
            // reviewStatusId; writeToParcel stores the raw int instead.
            1, 2 -> MyReviewsReviewStatusId.WAITING_APPROVAL
            3 -> MyReviewsReviewStatusId.REJECTED
            4 -> MyReviewsReviewStatusId.APPROVED
            else -> MyReviewsReviewStatusId.WAITING_APPROVAL
        }

    /**
     * Every string except comment is force-unwrapped, so a parcel holding null in any of those
     * slots throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        // A leading flag tells whether the image list is present, followed by its size
        parcel.readInt().takeUnless { it == 0 }?.let {
            // For two images the stream holds 1, 2, then two image records; a 0 flag yields a null
            // list rather than an empty one.
            val size = parcel.readInt()
            ArrayList<ImagePathModel>(size).apply {
                repeat(size) { add(ImagePathModel.CREATOR.createFromParcel(parcel)) }
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(rating)
        parcel.writeString(reviewDate)
        parcel.writeInt(reviewStatus)
        parcel.writeString(reviewStatusText)
        parcel.writeString(comment)
        parcel.writeString(emptyCommentMessage)
        parcel.writeInt(assessmentCount)
        parcel.writeString(formattedReviewDate)
        // A null list writes only the 0 flag, while an empty list writes 1 and then size 0, so
        // null and empty stay distinct after a round trip.
        images?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { image -> image.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcel machinery looks up this CREATOR to rebuild single instances and arrays of
     * this type.
     */
    companion object CREATOR : Parcelable.Creator<MyReviewsReviewModel> {
        override fun createFromParcel(parcel: Parcel): MyReviewsReviewModel {
            return MyReviewsReviewModel(parcel)
        }

        override fun newArray(size: Int): Array<MyReviewsReviewModel?> {
            return arrayOfNulls(size)
        }
    }
}
