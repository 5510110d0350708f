/*
 * Holds the navigation arguments for the comment image preview screen and rebuilds them from a
 * Bundle. Only imageList is required. When their keys are absent, pos falls back to 0 and
 * reviewsModel and title fall back to null, so a bundle holding only imageList gives position 0,
 * no reviews model and no title.
 */
package model.marker

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.model.ReviewsModel
import java.io.Serializable
import androidx.navigation.NavArgs

data class CommentImagePreviewFragmentArgs(
    val imageList: Array<String>,
    val pos: Int = 0,
    val reviewsModel: ReviewsModel? = null,
    val title: String? = null
) : NavArgs {

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommentImagePreviewFragmentArgs {
            bundle.classLoader = CommentImagePreviewFragmentArgs::class.java.classLoader
            val imageList: Array<String>
            if (bundle.containsKey("imageList")) {
                // A present key with a null array is rejected just like a missing key, and both
                // cases throw IllegalArgumentException.
                imageList = bundle.getStringArray("imageList") ?: throw IllegalArgumentException("Argument \"imageList\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"imageList\" is missing and does not have an android:defaultValue")
            val pos = if (bundle.containsKey("pos")) bundle.getInt("pos") else 0
            val reviewsModel: ReviewsModel? = if (bundle.containsKey("reviewsModel")) {
                // When the key is present, reflection checks that ReviewsModel implements
                // Parcelable or Serializable. If it does neither, reading throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ReviewsModel::class.java) || Serializable::class.java.isAssignableFrom(ReviewsModel::class.java)) {
                    bundle.get("reviewsModel") as ReviewsModel?
                } else {
                    throw UnsupportedOperationException(ReviewsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else null
            val title = if (bundle.containsKey("title")) bundle.getString("title") else null
            return CommentImagePreviewFragmentArgs(imageList, pos, reviewsModel, title)
        }
    }
}
