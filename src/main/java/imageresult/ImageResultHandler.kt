package imageresult

import app.gallery.SelectedPhotos
import com.rallemex.library.gallery.GalleryController
import com.rallemex.rallemex.canvas.fragment.CustomizeImageFragment
import com.rallemex.rallemex.ui.gallery.model.GalleryType

/**
 * Hands a gallery pick to the screen that asked for it. Kind 10: the customize-image screen adds
 * each picked photo to the canvas as an image of [type]; a cancel or another result adds nothing.
 */
internal class ImageResultHandler(
    val kind: Int,
    val target: Any,
    val type: GalleryType
) : (GalleryController.Result) -> Unit {
    override fun invoke(result: GalleryController.Result) {
        when (kind) {
            10 -> if (result is SelectedPhotos) {
                val fragment = target as CustomizeImageFragment
                result.photos.forEach { fragment.onImageSelected(it, type) }
            }
        }
    }
}
