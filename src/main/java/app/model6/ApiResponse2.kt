/*
 * Open response model holding a success flag and a message, which subclasses can extend.
 */
package app.model6

import com.squareup.moshi.Json

open class ApiResponse2(
    @field:Json(name = "success")
    var success: Boolean = false,

    @field:Json(name = "message")
    var message: String = ""
)
