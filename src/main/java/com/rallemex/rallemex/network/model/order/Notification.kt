package com.rallemex.rallemex.network.model.order

import com.squareup.moshi.Json

/** The notice shown on the cancel/refund page: a title, a text and its bullet lines. */
data class Notification(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "items") val items: List<String>
)
