/*
 * Declares what a host activity of the older screens must supply: link routing, toolbar titles,
 * fragment replacement, back-stack pushes and screen analytics. These, along with the view model
 * callbacks it takes on, are all left for subclasses to implement.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.rallemex.shared.managers.AnalyticsManager

/**
 * Host activity of the older screens (CoreFragment): it shows what their view models ask for and
 * opens the screens they navigate to.
 */
abstract class CoreActivity : AppCompatActivity(), CoreViewModel.Callbacks, CoreScreen {
    abstract fun route(link: String)
    abstract fun setToolbarTitle(title: String)
    abstract fun setToolbarTitle(titleId: Int)
    abstract fun setToolbarTitle(title: CharSequence)
    abstract fun replaceCurrentFragment(fragment: Fragment)
    /**
     * Stays abstract while overriding CoreScreen's method, so calls may still omit navOptions and
     * extras, which default to null.
     */
    abstract override fun putFragmentToBackStack(
        fragment: Fragment,
        navOptions: NavOptions?,
        extras: FragmentNavigator.Extras.Builder?
    )
    abstract fun putFragmentToBackStackWithPop(fragment: Fragment, popDestinationId: Int)
    abstract fun putFragmentToBackStackWithPopExclusive(fragment: Fragment, popDestinationId: Int)
    abstract fun sendScreenEvent(
        screenName: String?,
        providers: List<AnalyticsManager.Provider>?,
        category: String?,
        listType: String?,
        searchKeyword: String?
    )
}
