package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The screens' way to their NavController: the one of the nearest NavHostFragment above the
 * fragment (or of the view it sits in).
 */
object NavigationHelper {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun getCurrentEntry(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun currentEntry(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun navController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun resolve(fragment: Fragment): NavController = findNavController(fragment)
}
