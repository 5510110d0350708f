/*
 * Text with a linked portion, where both text fields are required and the link may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class BranchTextModel(

    @field:Json(name = "text")
    val text: String,

    @field:Json(name = "textLink")
    val textLink: String,

    @field:Json(name = "link")
    val link: String?

)
