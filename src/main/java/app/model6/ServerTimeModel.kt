/*
 * Holds the server time, read by Moshi from the JSON field "serverTime" as an unparsed string.
 */
package app.model6

import com.squareup.moshi.Json

data class ServerTimeModel(

    @Json(name = "serverTime")
    val serverTime: String

)
