/*
 * Describes one story entry: its thumbnail, media path, duration, integer media type, name,
 * optional extra text and optional button. Every field is a public var, so the getters below just
 * re-read them.
 */
package app.model6

import com.squareup.moshi.Json

data class StoryModel(
    @Json(name = "thumbnail")
    var thumbnail: String,
    @Json(name = "storyPath")
    var storyPath: String,
    @Json(name = "duration")
    var duration: Int = 15,
    @Json(name = "mediaType")
    var mediaType: Int,
    @Json(name = "name")
    var name: String,
    @Json(name = "extraText")
    var extraText: String?,
    @Json(name = "button")
    var button: StoryButtonModel?
) {
    val buttonItem get() = button
    val durationValue get() = duration
    val extraTextValue get() = extraText
    val mediaTypeValue get() = mediaType
    val nameValue get() = name
    val storyPathValue get() = storyPath
    val thumbnailValue get() = thumbnail
}
