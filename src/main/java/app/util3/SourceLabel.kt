/*
 * Maps an image picker provider to the source label shown for it.
 */
package app.util3

import media.picker.GalleryProvider
import media.picker.ImageProvider
import media.picker.LocalProvider
import media.picker.TakePictureProvider

fun getSourceLabel(type: ImageProvider): String {
    // With no else branch, each new provider subtype must get its own label here before this
    // compiles.
    return when (type) {
        is LocalProvider      -> "Gallery"
        is TakePictureProvider -> "Camera"
        is GalleryProvider   -> "Documents"
    }
}
