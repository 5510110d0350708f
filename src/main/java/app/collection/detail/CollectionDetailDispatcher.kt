package app.collection.detail

import app.navigation.CheckoutState
import app.navigation.CheckoutStateGroup

/**
 * The step functions of the navigation walks in app.collection.list.ClickDispatcher, chosen by
 * kind: 11 goes from a destination to the graph holding it, 12 from a graph to its start
 * destination. A walk ends where the step gives null.
 */
class CollectionDetailDispatcher(val kind: Int) : (Any) -> Any? {
    override fun invoke(state: Any): Any? = when (kind) {
        11 -> (state as CheckoutState).parent
        else -> (state as? CheckoutStateGroup)?.startState
    }
}
