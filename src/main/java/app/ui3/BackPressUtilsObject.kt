package app.ui3

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** The back-press helpers of this package under the object name their callers use. */
object BackPressUtils {

    /** Sends a back press to the fragment's activity, as the system back button does. */
    @JvmStatic
    fun triggerOnBackPressed(fragment: Fragment) = fragment.triggerOnBackPressed()

    /** Navigates up from the fragment; a fragment outside a nav host is left where it is. */
    @JvmStatic
    fun navigateUpQuietly(fragment: Fragment) {
        runCatching { NavHostFragment.findNavController(fragment).navigateUp() }
    }

    /** While the fragment's view lives, a back press runs action instead of navigating up. */
    @JvmStatic
    fun setBackPressCallback(fragment: Fragment, action: () -> Unit) =
        fragment.addBackPressCallback(action = action)
}
