/*
 * Carries one review with its rating, numeric status, comment, dates and optional images, decoded
 * by Moshi and passed between Android components as a Parcel. writeToParcel and
 * ReviewCreator.createFromParcel must stay aligned field for field, ending with the flagged image
 * list. rating, status, status text, comment and images are var, so a review can be changed in
 * place.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.model.MyReviewsReviewStatusId
import com.squareup.moshi.Json

data class Review(@Json(name = "id") val id: String, @Json(name = "rating") var rating: Double, @Json(name = "reviewDate") val reviewDate: String, @Json(name = "reviewStatus") var reviewStatus: Int, @Json(name = "reviewStatusText") var reviewStatusText: String, @Json(name = "comment") var comment: String?, @Json(name = "emptyCommentMessage") val emptyCommentMessage: String, @Json(name = "assessmentCount") val assessmentCount: Int, @Json(name = "formattedReviewDate") val formattedReviewDate: String, @Json(name = "images") var images: List<ImagePathModel>?) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Maps the numeric reviewStatus to an enum: 3 is REJECTED and 4 is APPROVED. Values 1, 2 and
     * any other value, including 0 or negatives, fall back to WAITING_APPROVAL, so reviewStatus 5
     * yields WAITING_APPROVAL.
     */
    public fun getReviewStatusId(): MyReviewsReviewStatusId {
        return when (this.reviewStatus) {
            1 -> {
                MyReviewsReviewStatusId.WAITING_APPROVAL
            }
            2 -> {
                MyReviewsReviewStatusId.WAITING_APPROVAL
            }
            3 -> {
                MyReviewsReviewStatusId.REJECTED
            }
            4 -> {
                MyReviewsReviewStatusId.APPROVED
            }
            else -> MyReviewsReviewStatusId.WAITING_APPROVAL
        }
    }

    public override fun toString(): String {
        val sb = StringBuilder("MyReviewsReviewModel(id=")
        sb.append(this.id)
        sb.append(", rating=")
        sb.append(this.rating)
        sb.append(", reviewDate=")
        sb.append(this.reviewDate)
        sb.append(", reviewStatus=")
        sb.append(this.reviewStatus)
        sb.append(", reviewStatusText=")
        sb.append(this.reviewStatusText)
        sb.append(", comment=")
        sb.append(this.comment)
        sb.append(", emptyCommentMessage=")
        sb.append(this.emptyCommentMessage)
        sb.append(", assessmentCount=")
        sb.append(this.assessmentCount)
        sb.append(", formattedReviewDate=")
        sb.append(this.formattedReviewDate)
        sb.append(", images=")
        sb.append(this.images)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Writes the fields in constructor order. comment is the only string that may be null, and
     * createFromParcel reads each field back at the same position.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeDouble(this.rating)
        dest.writeString(this.reviewDate)
        dest.writeInt(this.reviewStatus)
        dest.writeString(this.reviewStatusText)
        dest.writeString(this.comment)
        dest.writeString(this.emptyCommentMessage)
        dest.writeInt(this.assessmentCount)
        dest.writeString(this.formattedReviewDate)
        // A null list is written as 0; otherwise 1, the size and then each image
        val imageList = this.images
        if (imageList == null) {
            dest.writeInt(0)
            return
        }
        // For three images this writes 1, then 3, then three image records; the reader relies on
        // the size to know how many records follow.
        dest.writeInt(1)
        dest.writeInt(imageList.size)
        val iterator = imageList.iterator()
        while (iterator.hasNext()) {
            // Each image writes its own fields inline rather than through writeParcelable, so no
            // class name is stored and the reader must call ImagePathModel.CREATOR directly.
            iterator.next().writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Review> = ReviewCreator()
    }

    public class ReviewCreator : Parcelable.Creator<Review> {
        public override fun createFromParcel(parcel: Parcel): Review {
            // The !! assertions hold because writeToParcel wrote non-null strings for these
            // fields; a parcel read out of step may throw NullPointerException here.
            val id = parcel.readString()!!
            val rating = parcel.readDouble()
            val reviewDate = parcel.readString()!!
            val reviewStatus = parcel.readInt()
            val reviewStatusText = parcel.readString()!!
            val comment = parcel.readString()
            val emptyCommentMessage = parcel.readString()!!
            val assessmentCount = parcel.readInt()
            val formattedReviewDate = parcel.readString()!!
            val imageList: ArrayList<ImagePathModel>?
            if (parcel.readInt() == 0) {
                imageList = null
            } else {
                val size = parcel.readInt()
                imageList = ArrayList(size)
                var i = 0
                // Loops exactly size times. With size 0 the result is an empty list, which is
                // distinct from the null produced by flag 0.
                while (i != size) {
                    imageList.add(ImagePathModel.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return Review(id, rating, reviewDate, reviewStatus, reviewStatusText, comment, emptyCommentMessage, assessmentCount, formattedReviewDate, imageList)
        }

        public fun createReviewArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }

        public override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
