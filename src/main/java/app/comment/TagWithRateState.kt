/*
 * Immutable pairing of tag and rating lists with a count text.
 */
package app.comment

data class TagWithRateState(
    val tags: List<Any>,
    val ratings: List<Any>,
    val countText: String
)
