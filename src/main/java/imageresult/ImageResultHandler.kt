package imageresult

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.gallery.SelectedPhotos
import com.rallemex.library.gallery.GalleryController
import com.rallemex.rallemex.canvas.CanvasViewModel
import com.rallemex.rallemex.canvas.fragment.CustomizeImageFragment
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import kotlinx.coroutines.launch

/**
 * Hands a gallery pick to the screen that asked for it. Kind 10: the customize-image screen adds
 * each picked photo to the canvas as an image of [type] and records it among the recent images
 * (the canvas view model, shared with the parent canvas screen); a cancel adds nothing.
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
                val viewModel = ViewModelProvider(fragment.requireParentFragment())[CanvasViewModel::class.java]
                result.photos.forEach { path ->
                    fragment.onImageSelected(path, type)
                    viewModel.viewModelScope.launch { viewModel.setLatestImageCustomize(path) }
                }
            }
        }
    }
}
