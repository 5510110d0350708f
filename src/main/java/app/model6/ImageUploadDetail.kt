/*
 * Holds image upload limits, target url, image folder and a bucket number, read from matching JSON
 * keys.
 */
package app.model6

import com.squareup.moshi.Json

data class ImageUploadDetail(
    @field:Json(name = "maxSize")
    val maxSize:Int,
    @field:Json(name = "maxCount")
    val maxCount:Int,
    @field:Json(name = "url")
    val url:String,
    @field:Json(name = "imageFolder")
    val imageFolder:String,
    @field:Json(name = "bucket")
    val bucket:Int
)
