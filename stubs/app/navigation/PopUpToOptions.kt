// Stand-in for androidx.navigation's PopUpToBuilder as the navigation branches of
// app.collection.list.ClickDispatcher read it.
package app.navigation

class PopUpToOptions {
    var inclusive: Boolean = false
    var saveState: Boolean = false
}
