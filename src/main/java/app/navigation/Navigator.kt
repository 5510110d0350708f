package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.NavigationHelper

/** The screen's NavController: the one of the nearest NavHostFragment above it. */
fun Fragment.navigator(): NavController = NavigationHelper.findNavController(this)
