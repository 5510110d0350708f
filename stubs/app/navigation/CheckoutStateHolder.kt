// Stand-in for androidx.navigation's controller state (NavController: the current destination and
// the root graph), as the navigation branches of app.collection.list.ClickDispatcher call it.
package app.navigation

class CheckoutStateHolder(val navState: State) {
    interface State {
        fun currentState(): CheckoutState?
        fun rootState(): CheckoutState
    }
}
