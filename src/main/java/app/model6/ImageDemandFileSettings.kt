/*
 * Upload limits for images read from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class ImageDemandFileSettings(

    @Json(name = "allowedImageFormats")
    val allowedImageFormats: List<String>,

    @Json(name = "imageMaxSize")
    val imageMaxSize: Int,

    @Json(name = "maxImageCount")
    val maxImageCount: Int,

    @Json(name = "imageUploadHelperText")
    val imageUploadHelperText: String

) : CountedLabels {
    /**
     * Through CountedLabels, the labels are the allowed formats and the count is imageMaxSize. The
     * separate maxCount below reports maxImageCount instead.
     */
    override fun getLabels(): List<String> = allowedImageFormats
    override fun getCount(): Int = imageMaxSize

    /** How many images one message may carry. */
    val maxCount: Int get() = maxImageCount

}
