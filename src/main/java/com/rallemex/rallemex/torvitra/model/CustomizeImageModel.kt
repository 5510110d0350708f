/*
 * Holds mutable image customization state for one property: chosen file, crop parameters,
 * validation state, kind and selection flags.
 */
package com.rallemex.rallemex.torvitra.model

import com.seltavel.codex.models.ProductDetailCustomizationPropertyModel
import java.io.File
import com.rallemex.library.crop.model.CropParams as ImageCrop

data class CustomizeImageModel(
    var mModel: ProductDetailCustomizationPropertyModel,
    var file: File?,
    var crop: ImageCrop?,
    var state: ValidationState,
    var kind: Int?,
    var fileDeleted: Boolean,
    var isSelected: Boolean
)
