package app.navigation.directions

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R

/**
 * Back to the graph's start (the home screen), clearing the back stack; it carries no arguments.
 */
class ActionGlobalDefaultGraph : BasketItem {
    override val arguments: Bundle get() = Bundle()

    override val actionId: Int get() = R.id.action_global_default_graph
}
