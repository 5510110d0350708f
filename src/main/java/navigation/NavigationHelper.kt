package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The nav controller that hosts a screen: its NavHostFragment's, or the one set on its view.
 * Throws when the fragment is not part of a navigation graph.
 */
object NavigationHelper {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** The controller whose current back-stack entry is the fragment's screen. */
    @JvmStatic
    fun getCurrentEntry(fragment: Fragment): NavController = findNavController(fragment)
}
