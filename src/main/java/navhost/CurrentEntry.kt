package navhost

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import navigation.NavigationHelper

/** The screen's NavController (the one of the nearest NavHostFragment above it). */
fun Fragment.getCurrentEntry(): NavController = NavigationHelper.getCurrentEntry(this)
