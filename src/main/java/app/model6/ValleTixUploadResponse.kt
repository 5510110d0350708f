/*
 * Holds an upload result with a path, a base picture name and a success flag, using capitalised
 * JSON keys.
 */
package app.model6

import com.squareup.moshi.Json

data class ValleTixUploadResponse(
    @Json(name = "Path")
    val Path: String,
    @Json(name = "BasePictureName")
    val BasePictureName: String,
    @Json(name = "IsSuccess")
    val IsSuccess: Boolean
)
