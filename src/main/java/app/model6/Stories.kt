/*
 * Wraps the JSON stories array, which may be null rather than empty.
 */
package app.model6

import com.squareup.moshi.Json

data class Stories(
    @Json(name = "stories")
    var stories: List<StoryModel>?
) {
    val storyItems get() = stories
}
