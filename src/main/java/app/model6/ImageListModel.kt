/*
 * Mutable grouping of a customization property model with an image Uri and File.
 */
package app.model6

import android.net.Uri
import java.io.File

data class ImageListModel(
    var model: ProductDetailCustomizationPropertyModel,
    var uri: Uri,
    var file: File
)
