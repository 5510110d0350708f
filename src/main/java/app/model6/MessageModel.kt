/*
 * Moshi model for a message with a required title and description.
 */
package app.model6

import com.squareup.moshi.Json

data class MessageModel(

    @field:Json(name = "title")
    val title: String,

    @field:Json(name = "description")
    val description: String,


)
