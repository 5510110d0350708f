/*
 * Groups a product id, a weblink string and a storedTime Long.
 */
package app.model6

data class VisitedAdvertProducts(
    val productId: Int,
    val weblink: String,
    val storedTime : Long


)
