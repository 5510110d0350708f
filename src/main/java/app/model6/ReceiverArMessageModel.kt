/*
 * Carries a decoded url, an integer authanticateType, a message and an errorMessage, all non-null
 * and mutable.
 */
package app.model6

import com.squareup.moshi.Json

data class ReceiverArMessageModel(@field:Json(name = "url") var url: String, @field:Json(name = "authanticateType") var authanticateType: Int, @field:Json(name = "message") var message: String, @field:Json(name = "errorMessage") var errorMessage: String)
