/*
 * Like flag and count for one answer, matched by its id.
 */
package app.cytalia

data class LikeState(
    val id: String,
    val isLiked: Boolean,
    val count: Int
) {
    override fun toString() = "State(id=$id, isLiked=$isLiked, count=$count)"
}
