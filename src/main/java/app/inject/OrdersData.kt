/*
 * Holds the accumulated order rows and the banners shown with them.
 */
package app.inject

data class OrdersData(
    val list: ArrayList<Any>,
    val banners: List<Any>,
) : ContentState() {
    override fun toString(): String = "Orders(list=$list, banners=$banners)"
}
