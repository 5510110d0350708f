package callbacks

import com.rallemex.library.gallery.GalleryController

/** The gallery's result callback: gets the picked documents, photos or the cancel result. */
typealias Final = (GalleryController.Result) -> Any?
