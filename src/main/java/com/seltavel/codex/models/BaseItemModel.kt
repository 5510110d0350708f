/*
 * Key/value pair that Moshi maps from id and text, and Gson from key and value or their id and
 * text alternates.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

class BaseItemModel(key: Int, value: String) {
    @Json(name = "id")
    @SerializedName("key", alternate = ["id"])
    var key: Int = 0
        private set

    @Json(name = "text")
    @SerializedName("value", alternate = ["text"])
    var value: String = ""
        private set

    init {
        this.key = key
        this.value = value
    }
}
