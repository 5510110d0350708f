package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator

/** A screen that can open another screen on top of itself. */
interface CoreScreen {
    fun putFragmentToBackStack(
        fragment: Fragment,
        navOptions: NavOptions? = null,
        extras: FragmentNavigator.Extras.Builder? = null
    )
}
