package app.directions

import android.os.Bundle
import app.navigation.BasketItem

/** A navigation to a destination of the graph with the arguments it reads. */
data class CidminaFile(private val destination: Int, private val args: Bundle) : BasketItem {
    override val actionId: Int get() = destination
    override val arguments: Bundle get() = args
}
