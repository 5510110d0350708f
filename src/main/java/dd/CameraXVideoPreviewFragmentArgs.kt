package dd

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Argument of the camera's video preview: the video's path ("path", as ToVideoPreviewAction puts
 * it).
 */
data class CameraXVideoPreviewFragmentArgs(val video: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("path", video) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraXVideoPreviewFragmentArgs =
            CameraXVideoPreviewFragmentArgs(bundle.getString("path").orEmpty())
    }
}
