/*
 * Rebuilds an array of image URLs and an optional title from a Bundle, failing when the URLs are
 * missing.
 */
package imageslider

import android.os.Bundle
import args.NavArgs

data class ImageSliderSheetArgs(
    val imageUrls: Array<String>,
    val title: String?
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageSliderSheetArgs {
            // The class loader is set before any read so the bundle can unparcel its contents with
            // this app's classes.
            bundle.classLoader = ImageSliderSheetArgs::class.java.classLoader
            // A missing key and a null value are told apart: each throws IllegalArgumentException
            // with its own message, while a missing title just becomes null.
            if (!bundle.containsKey("imageUrls")) {
                throw IllegalArgumentException("Required argument \"imageUrls\" is missing and does not have an android:defaultValue")
            }
            val imageUrls = bundle.getStringArray("imageUrls") ?: throw IllegalArgumentException("Argument \"imageUrls\" is marked as non-null but was passed a null value.")
            return ImageSliderSheetArgs(
                imageUrls,
                if (bundle.containsKey("title")) bundle.getString("title") else null
            )
        }
    }
}
