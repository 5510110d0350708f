/*
 * Mutable holder of a product id with its paging cursor, last-page flag, sorting id and tag and
 * rating filters.
 */
package app.comment

data class ProductState(
    var productId: Int = 0,
    var tagIds: List<Any>? = null,
    var ratings: List<Any>? = null,
    var isLastPage: Boolean = false,
    var cursor: String? = null,
    var sortingId: Int? = null
) {
    /**
     * Prints under the name State rather than ProductState.
     */
    override fun toString(): String =
        "State(productId=$productId, tagIds=$tagIds, ratings=$ratings, isLastPage=$isLastPage, cursor=$cursor, sortingId=$sortingId)"
}
