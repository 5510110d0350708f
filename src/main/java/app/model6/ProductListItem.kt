/*
 * Sealed list rows; each subtype passes its payload up as collection, so every row exposes its
 * Collection.
 */
package app.model6

sealed class ProductListItem(val collection: Collection) {
    data class Item(val url: String, val payload: Collection) : ProductListItem(payload)

    data class Remaining(val count: Int, val payload: Collection) :
        ProductListItem(payload)

    data class EmptyForFollowTab(val payload: Collection) : ProductListItem(payload)
}
