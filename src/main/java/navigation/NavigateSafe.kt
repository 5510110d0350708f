package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import util.navigateSafely

/**
 * Follows [directions] from this screen; an action the current destination does not know (a
 * double tap that already left the screen) is dropped.
 */
fun Fragment.navigateSafe(directions: NavDirections) =
    navigateSafely(findNavController(), directions, -1, popCurrent = false, inclusive = false, singleTop = false)

/**
 * Follows [directions] from this screen and takes it off the back stack, so back does not return
 * to it.
 */
fun Fragment.navigateTo(directions: NavDirections) =
    navigateSafely(findNavController(), directions, -1, popCurrent = true, inclusive = true, singleTop = false)

/** Shows the sheet or dialog that [directions] lead to over this screen, which stays beneath it. */
fun Fragment.showFragmentByTag(directions: NavDirections) = navigateSafe(directions)
