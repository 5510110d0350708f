/*
 * Moshi-mapped upload limits for file attachments, also exposed through the CountedLabels
 * interface.
 */
package app.model6

import com.squareup.moshi.Json

data class FileDemandFileSettings(
    @field:Json(name = "allowedFileFormats")     val allowedFileFormats: List<String>,
    @field:Json(name = "fileMaxSize")            val fileMaxSize: Int,
    @field:Json(name = "maxFileCount")           val maxFileCount: Int,
    @field:Json(name = "fileUploadHelperText")   val fileUploadHelperText: String
) : CountedLabels {
    /**
     * Through CountedLabels, the allowed formats serve as the labels and fileMaxSize as the count;
     * maxFileCount is reached only through maxCount.
     */
    override fun getLabels(): List<String> = allowedFileFormats
    override fun getCount(): Int = fileMaxSize

    /** How many files one message may carry. */
    val maxCount: Int get() = maxFileCount
}
