package navresults

import androidx.navigation.NavController

/** Key under which [navigateWithResult] leaves the result on the previous back-stack entry. */
const val NAVIGATION_RESULT_KEY = "navigation_result"

/**
 * Hands [result] to the previous back-stack entry's savedStateHandle, then goes back: with
 * [singleTop] it pops up to that previous destination, otherwise (with [popBackStack]) it pops
 * up to the current destination, [inclusive] deciding whether the current one goes too.
 */
fun <T> NavController.navigateWithResult(
    result: T,
    popBackStack: Boolean = true,
    inclusive: Boolean = false,
    singleTop: Boolean = false
) {
    val previous = previousBackStackEntry ?: return
    previous.savedStateHandle[NAVIGATION_RESULT_KEY] = result
    if (singleTop) popBackStack(previous.destination.id, false)
    else if (popBackStack) currentDestination?.let { popBackStack(it.id, inclusive) }
}
