package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The NavController of the nearest NavHostFragment above this fragment. */
fun Fragment.navController(): NavController = NavigationHelper.findNavController(this)

/** The NavController of the entry this fragment is shown in (NavigationHelper.currentEntry). */
fun Fragment.currentEntry(): NavController = NavigationHelper.currentEntry(this)
