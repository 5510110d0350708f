/*
 * Holds a warning message with a link and a highlightText string, all declared non-null and read
 * from the JSON keys named in the annotations.
 */
package app.model6

import com.squareup.moshi.Json

data class WarningModel(
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "link")
    val link: String,
    @field:Json(name = "highlightText")
    val highlightText: String
) {
    /**
     * Appends the fields in constructor order.
     */
    override fun toString(): String {
        val builder = StringBuilder("WarningModel(message=")
        builder.append(message)
        builder.append(", link=")
        builder.append(link)
        builder.append(", highlightText=")
        builder.append(highlightText)
        builder.append(")")
        return builder.toString()
    }
}
