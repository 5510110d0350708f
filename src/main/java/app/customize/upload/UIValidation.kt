/*
 * Validation outcome for the customization screen: error flags, an optional result, and the image
 * count against the maximum. CustomizeStepFunction kind 5 hands it to loadingLiveData.
 */
package app.customize.upload

import app.torvitra.ValidationResult

data class UIValidation(
    val hasError: Boolean,
    val hasTextError: Boolean,
    val hasImageError: Boolean,
    val hasMissingPhotos: Boolean,
    val message: ValidationResult?,
    val imageCount: Int,
    val maxImageCount: Int
)
