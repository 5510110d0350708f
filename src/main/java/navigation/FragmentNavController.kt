package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The NavController of the nearest NavHostFragment above this fragment. */
fun Fragment.navController(): NavController = NavigationHelper.findNavController(this)
