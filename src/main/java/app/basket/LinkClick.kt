/*
 * Click event carrying a tapped link's slug; toString prints it.
 */
package app.basket

data class LinkClick(val slug: String) : BasketClickEvent{
    override fun toString(): String = "OnClickedLink(slug=$slug)"
}
