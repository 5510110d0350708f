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
     * labels are the allowed formats; count maps to imageMaxSize, not maxImageCount.
     */
    override val labels: List<String>
        get() = allowedImageFormats
    override val count: Int
        get() = imageMaxSize

}
