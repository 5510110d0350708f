/*
 * Moshi model for message display text; all four strings are nullable, so absent keys become null.
 */
package app.model6

import com.squareup.moshi.Json

data class MessageViewModel(

    @field:Json(name = "successMessage")
    val successMessage: String?,

    @field:Json(name = "message")
    val message: String?,

    @field:Json(name = "title")
    val title: String?,

    @field:Json(name = "buttonText")
    val buttonText: String?,


    )
