package canvasmodel

import app.canvas.actions.CanvasAction
import com.rallemex.rallemex.ui.gallery.model.GalleryType

/** An image picked on the image tab, with where it came from. */
internal data class SelectedImage(val path: String, val source: GalleryType) : CanvasAction
