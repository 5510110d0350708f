// Stand-in for androidx.navigation's internal destination type (NavDestination with its id and
// default arguments), as the navigation branches of app.collection.list.ClickDispatcher call it.
package app.navigation

import android.os.Bundle

open class CheckoutState {
    /** The graph this destination belongs to; null for the root graph. */
    var parent: CheckoutStateGroup? = null

    /** The destination's identity. */
    val descriptor = Descriptor()

    /** The destination's default arguments. */
    val defaultArgs = Bundle()

    class Descriptor {
        var id: Int = 0
    }

    /** The given arguments over the destination's defaults (a null result when both are empty). */
    fun withDefaultArgs(args: Bundle?): Bundle? {
        if (args == null && defaultArgs.isEmpty) return null
        return Bundle().apply {
            putAll(defaultArgs)
            if (args != null) putAll(args)
        }
    }
}
