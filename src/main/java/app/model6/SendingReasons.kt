package app.model6

import com.rallemex.data.models.KeyValue
import com.squareup.moshi.Json

/**
 * Sending reason list
 */
data class SendingReasons(

    @Json(name = "sendingReasons")
    val sendingReasons: List<KeyValue>,

    @Json(name = "sendingPlaces")
    val sendingPlaces: List<KeyValue>
)
