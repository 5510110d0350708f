/*
 * Carries image upload settings parsed from JSON and exposes them through CountedLabels.
 */
package app.model6

import com.squareup.moshi.Json

data class ImageUploadSettings(
    @field:Json(name = "imageUploadIsActive")
    val imageUploadIsActive: Boolean,
    @field:Json(name = "maxImageCount")
    val maxImageCount: Int,
    @field:Json(name = "imageMaxSize")
    val imageMaxSize: Int,
    @field:Json(name = "allowedImageFormats")
    val allowedImageFormats: List<String>?,
    @field:Json(name = "mustCommentWhenUploadImage")
    val mustCommentWhenUploadImage: Boolean,
    @field:Json(name = "imageUploadHelperText")
    val imageUploadHelperText: String
) : CountedLabels {
    /**
     * A missing format list gives an empty label list rather than null.
     */
    override fun getLabels(): List<String> = allowedImageFormats ?: emptyList()

    /**
     * The count is imageMaxSize, not maxImageCount.
     */
    override fun getCount(): Int = imageMaxSize
}
