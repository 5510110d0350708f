/*
 * A Moshi model of an image confirmation's title, description and numeric type. status maps type
 * to OrderStatus and falls back to NONE when findByType finds no match.
 */
package com.rallemex.rallemex.network.model

import com.squareup.moshi.Json

data class ImageConfirmationStatus(

    @field:Json(name = "description")
    val description: String,

    @field:Json(name = "title")
    val title: String,

    @field:Json(name = "type")
    val type: Int
)

{

    val status: OrderStatus
        get() = OrderStatus.findByType(type) ?: OrderStatus.NONE
}
