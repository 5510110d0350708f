/*
 * Carries the crop screen's navigation arguments: the images to crop, the index to start at and
 * whether this is an edit. They are written to and read from a Bundle under the same three keys.
 */
package app.crop3

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.library.crop.model.CropItem

data class ImageCropFragmentArgs(val images: Array<CropItem>, val startIndex: Int, val isEdit: Boolean) :
    NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelableArray("images", images)
        putInt("startIndex", startIndex)
        putBoolean("isEdit", isEdit)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageCropFragmentArgs {
            // The class loader is set so that the CropItem parcelables can be unmarshalled.
            bundle.classLoader = ImageCropFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("images")) throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
            // A null array fails requireNotNull. When absent, startIndex defaults to 0 and isEdit
            // to false.
            return ImageCropFragmentArgs(requireNotNull(
                bundle.getParcelableArray("images")?.map { it as CropItem }?.toTypedArray()
            ) { "Argument \"images\" is marked as non-null but was passed a null value." },
                startIndex = if (bundle.containsKey("startIndex")) bundle.getInt("startIndex") else 0,
                isEdit = if (bundle.containsKey("isEdit")) bundle.getBoolean("isEdit") else false)
        }
    }
}
