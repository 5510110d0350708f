package dd

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Argument of the camera's photo preview: the photo's path ("imagePath", as ToImagePreviewAction
 * puts it).
 */
data class CameraXImagePreviewFragmentArgs(val image: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("imagePath", image) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraXImagePreviewFragmentArgs =
            CameraXImagePreviewFragmentArgs(bundle.getString("imagePath").orEmpty())
    }
}
