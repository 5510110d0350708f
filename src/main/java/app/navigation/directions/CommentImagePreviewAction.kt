/*
 * Navigation step to a full-screen preview of comment images, carrying the image URLs, a position,
 * an optional review model and a title.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReviewsModel
import app.navigation.BasketItem
import java.io.Serializable

data class CommentImagePreviewAction(
        val imageList: Array<String>?,
        val pos: Int,
        val reviewsModel: ReviewsModel?,
        val title: String?
) : BasketItem {
        override val actionId: Int get() = R.id.action_global_commentImagePreviewFragment
        override val arguments: Bundle get() = Bundle().apply {
                // A null imageList is stored as a null entry, so the key is present either way.
                putStringArray("imageList", imageList)
                putInt("pos", pos)
                // The nullable cast lets a null reviewsModel be stored as a null value. If
                // ReviewsModel matches neither interface, the key is left out without an error.
                if (Parcelable::class.java.isAssignableFrom(ReviewsModel::class.java)) {
                        putParcelable("reviewsModel", reviewsModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ReviewsModel::class.java)) {
                        putSerializable("reviewsModel", reviewsModel as Serializable?)
                }
                putString("title", title)
        }

        /**
         * contentToString prints the array's elements, for example [a, b], instead of an array
         * identity; a null array prints as null.
         */
        override fun toString(): String =
                "ActionGlobalCommentImagePreviewFragment(imageList=${imageList.contentToString()}, pos=$pos, reviewsModel=$reviewsModel, title=$title)"

}
