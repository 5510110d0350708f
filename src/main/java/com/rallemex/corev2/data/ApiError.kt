/*
 * Reads and writes a JSON error envelope keyed "error": fromJson takes message, title and
 * returnUrl, with the HTTP status as type, and toJson writes only type and message, so
 * round-tripping drops title and returnUrl.
 */
package com.rallemex.corev2.data

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class ApiError(
    var type: Int = 400,
    val message: String,
    val title: String,
    val returnUrl: String,
    val requiredBack: Boolean = false,
    val key: String = ""
) {
    companion object {
        /**
         * A body without an "error" object gives empty strings; requiredBack and key keep their
         * defaults, and invalid JSON makes the JSONObject constructor throw JSONException.
         */
        fun fromJson(statusCode: Int, rawJson: String): ApiError {
            val result = JSONObject(rawJson)
            val error = result.optJSONObject("error")
            return ApiError(
                type = statusCode,
                message = error?.optString("message", "") ?: "",
                title = error?.optString("title", "") ?: "",
                returnUrl = error?.optString("returnUrl", "") ?: ""
            )
        }

        fun toJson(statusCode: Int, message: String): String {
            val json = JSONObject()
            json.put("error", JSONObject().put("type", statusCode).put("message", message))
            return json.toString()
        }
    }
}
