// Stand-in for androidx.navigation's Navigator (with its back stack entry factory) as the
// navigation branches of app.collection.list.ClickDispatcher call it.
package app.navigation

import android.os.Bundle

abstract class StateNavigator {
    /** Navigates to state; returns the destination reached, or null when none is added. */
    abstract fun navigate(state: CheckoutState, args: Bundle?, options: NavigationOptions?): CheckoutState?

    abstract fun entryFactory(): EntryFactory

    fun interface EntryFactory {
        fun createEntry(state: CheckoutState, args: Bundle?): StateEntry
    }
}
