package navstack

import pagestate.NavStackEntry

/**
 * The app-wide stack of open product screens: each product detail screen pushes an entry when
 * created and pops it when destroyed; current() is the top one.
 */
class NavStack private constructor() {
    val stack: MutableList<NavStackEntry> = ArrayList()

    fun current(): NavStackEntry? = stack.lastOrNull()

    companion object {
        private val instance = NavStack()

        @JvmStatic
        fun getInstance(): NavStack = instance
    }
}
