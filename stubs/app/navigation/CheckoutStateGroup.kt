// Stand-in for androidx.navigation's internal graph type (NavGraph: a destination holding others,
// with a start destination), as the navigation branches of app.collection.list.ClickDispatcher call it.
package app.navigation

open class CheckoutStateGroup : CheckoutState() {
    /** The destination the graph starts at. */
    var startState: CheckoutState? = null
}
