/*
 * Describes the button on a story: its colour, URL, label and an integer type. Only color is
 * private, so url, text and type can also be set directly.
 */
package app.model6

import com.squareup.moshi.Json

data class StoryButtonModel(
    @Json(name = "color")
    private val color: String,
    @Json(name = "url")
    var url: String,
    @Json(name = "text")
    var text: String,
    @Json(name = "type")
    var type: Int
) {
    val colorValue get() = color
    val textValue get() = text
    val typeValue get() = type
    val urlValue get() = url
}
