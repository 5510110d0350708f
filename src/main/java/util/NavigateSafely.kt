package util

import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Follows [directions] from the current destination. [popCurrent] first pops the current screen
 * ([inclusive] pops it too), else a [popUpTo] other than -1 pops back to that destination;
 * [singleTop] avoids a second copy of the top screen. An action the current destination does not
 * know (a double tap that already left the screen) is dropped instead of crashing.
 */
fun navigateSafely(
    navController: NavController,
    directions: NavDirections,
    popUpTo: Int,
    popCurrent: Boolean,
    inclusive: Boolean,
    singleTop: Boolean,
) {
    val options = NavOptions.Builder().setLaunchSingleTop(singleTop)
    val current = navController.currentDestination?.id
    if (popCurrent && current != null) {
        options.setPopUpTo(current, inclusive)
    } else if (popUpTo != -1) {
        options.setPopUpTo(popUpTo, inclusive)
    }
    try {
        navController.navigate(directions.actionId, directions.arguments, options.build())
    } catch (e: IllegalArgumentException) {
        Log.w("Navigation", "Action ${directions.actionId} is not known here", e)
    }
}
