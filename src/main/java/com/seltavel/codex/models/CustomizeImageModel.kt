/*
 * Tracks the image file for one customization property, with validation state, deletion and
 * selection flags; a new instance starts with no file and state NONE.
 */
package com.seltavel.codex.models

import com.rallemex.rallemex.torvitra.model.ValidationState
import java.io.File

data class CustomizeImageModel(
    val mModel: ProductDetailCustomizationPropertyModel,
    var file: File? = null,
    var state: ValidationState = ValidationState.NONE,
    val kind: Int?,
    var fileDeleted: Boolean = false,
    var isSelected: Boolean = false
)
