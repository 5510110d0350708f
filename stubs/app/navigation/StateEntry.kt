// Stand-in for androidx.navigation's back stack entry (NavBackStackEntry: a destination with its
// saved arguments) as the navigation branches of app.collection.list.ClickDispatcher read it.
package app.navigation

import android.os.Bundle

class StateEntry(val state: CheckoutState?, val savedArgs: SavedArgs) {
    class SavedArgs(private val args: Bundle?) {
        fun values(): Bundle? = args
    }
}
