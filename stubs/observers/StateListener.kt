// Stand-ins for an SDK's internal state listener and its state values (a listener told of the
// old and new state at an index).
package observers

open class StateValue

fun interface StateListener {
    fun onStateChanged(index: Int, oldState: StateValue?, newState: StateValue?)
}
