/*
 * Summarises reviews as counts, an average rating, a message and an image flag, and can be written
 * into an Android Parcel and rebuilt from one. writeToParcel and createFromParcel must handle the
 * fields in the same order and with the same types, or values shift into the wrong fields.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class ReviewSummaryModel(val assessmentCount: Int, val commentCount: Int, val ratingAverage: Double, var noDataMessage: String, val hasImage: Boolean) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReviewSummaryModel> {
        override fun createFromParcel(parcel: Parcel): ReviewSummaryModel {
            // The read order mirrors writeToParcel. readString()!! throws if the message was
            // written as null. hasImage comes back from an int, where any nonzero value counts as
            // true.
            return ReviewSummaryModel(parcel.readInt(), parcel.readInt(), parcel.readDouble(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ReviewSummaryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ReviewSummaryModel
        if (assessmentCount != other.assessmentCount) return false
        if (commentCount != other.commentCount) return false
        // Compares the doubles with compareTo rather than ==.
        if (ratingAverage.compareTo(other.ratingAverage) != 0) return false
        if (noDataMessage != other.noDataMessage) return false
        if (hasImage != other.hasImage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = assessmentCount.hashCode()
        result = 31 * result + commentCount.hashCode()
        result = 31 * result + ratingAverage.hashCode()
        result = 31 * result + noDataMessage.hashCode()
        result = 31 * result + hasImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewSummaryModel(assessmentCount=$assessmentCount, commentCount=$commentCount, ratingAverage=$ratingAverage, noDataMessage=$noDataMessage, hasImage=$hasImage)"
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(assessmentCount)
        parcel.writeInt(commentCount)
        parcel.writeDouble(ratingAverage)
        parcel.writeString(noDataMessage)
        // Booleans travel as 1 or 0, and the reader converts them back with != 0.
        parcel.writeInt(if (hasImage) 1 else 0)
    }
}
