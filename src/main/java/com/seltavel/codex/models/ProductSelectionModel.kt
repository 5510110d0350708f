/*
 * Holds three nullable parts of a product selection, and @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ProductSelectionModel(
    val commonModel: ProductDetailCommonViewModel?,
    val isUploadPictureText: BoldTextModel?,
    val date: ProductDetailDateModel?
)
