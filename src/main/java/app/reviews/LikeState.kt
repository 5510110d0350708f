/*
 * Holds one review's like flag and like count, keyed by its id.
 */
package app.reviews

data class LikeState(
    val id: String,
    val isLiked: Boolean,
    val count: Int
) {
    override fun toString(): String = "State(id=$id, isLiked=$isLiked, count=$count)"
}
