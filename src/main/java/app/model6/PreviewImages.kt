/*
 * Wraps one preview image URL, read from the JSON key "url".
 */
package app.model6

import com.squareup.moshi.Json

data class PreviewImages(@field:Json(name = "url")
                         val url: String)
