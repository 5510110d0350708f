/*
 * Models an API error as a type code plus message, title and return URL, and converts between it
 * and a JSON body holding an "error" object.
 */
package api.error

import java.net.HttpURLConnection
import org.json.JSONException
import org.json.JSONObject

data class ApiError(
    var type: Int = HttpURLConnection.HTTP_BAD_REQUEST,
    val message: String,
    val title: String,
    val returnUrl: String,
    val requiredBack: Boolean = false,
    val key: String = ""
) {
    companion object {
        /**
         * Malformed rawJson throws JSONException. A body without an "error" object still yields an
         * ApiError, with empty message, title and returnUrl. requiredBack and key always keep
         * their defaults here.
         */
        fun fromJson(type: Int, rawJson: String): ApiError = JSONObject(rawJson).optJSONObject("error").run {
            ApiError(
                type = type,
                message = this?.optString("message", "") ?: "",
                title = this?.optString("title", "") ?: "",
                returnUrl = this?.optString("returnUrl", "") ?: ""
            )
        }

        @Throws(JSONException::class)
        fun toJson(type: Int, message: String): String = JSONObject().let {
                val errorObj = JSONObject()
                errorObj.put("type",type )
                errorObj.put("message",message )
                it.put("error",errorObj)
                it.toString()
            }
    }
}
