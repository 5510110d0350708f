package callbacks

import com.rallemex.library.gallery.GalleryController

/** Receives what the gallery hands back: selected photos/documents or a cancel. */
typealias Final = (GalleryController.Result) -> Unit
