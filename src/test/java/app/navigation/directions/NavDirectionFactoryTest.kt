/*
 * Inflates the app's full navigation graph into a NavHostController whose fragment and dialog
 * navigators only record back-stack entries. It then fires global actions and reads the arguments
 * of the entry they land on. The auth test also navigates the parcelled direction it carried, to
 * show that it still reaches its target. The HTML sheet test checks that positional arguments land
 * under the names the destination reads.
 */
package app.navigation.directions

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.ui.sheet.NavigationAction
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.rallemex.corev2.extension.pendingNavigationOf
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The global directions of app/navigation/directions against nav_graph_cs_all: each lands on its
 * screen with the arguments that screen reads.
 */
@RunWith(RobolectricTestRunner::class)
class NavDirectionFactoryTest {

    /** Keeps the back stack like the fragment and dialog navigators, without creating the screens. */
    private class RecordingNavigator(private val name: String) : Navigator<NavDestination>() {
        /**
         * Each destination carries this navigator's name, so the controller routes navigation to
         * it back here.
         */
        override fun createDestination() = NavDestination(name)

        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
            // Pushing onto the navigator state is what moves the controller's back stack and
            // current destination. Without it, navigate would leave the controller where it was.
            entries.forEach(state::push)
        }

        override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
            // Pops popUpTo and every entry above it.
            state.pop(popUpTo, savedState)
        }
    }

    private fun controller(): NavHostController {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragmentContainer })
        val controller = NavHostController(activity)
        // Both navigators must be registered before inflate. The inflater looks up a navigator for
        // each destination tag in the graph and fails on any it cannot find.
        controller.navigatorProvider.addNavigator("fragment", RecordingNavigator("fragment"))
        controller.navigatorProvider.addNavigator("dialog", RecordingNavigator("dialog"))
        val graph = controller.navInflater.inflate(R.navigation.nav_graph_cs_all)
        // The start is forced to homeFragment, where setGraph then navigates, so every test begins
        // from the same entry.
        graph.setStartDestination(R.id.homeFragment)
        controller.setGraph(graph, null)
        return controller
    }

    @Test
    fun authCarriesThePendingNavigationThatRunsAfterLogin() {
        val controller = controller()
        val pending = pendingNavigationOf(NavigationAction(R.id.basketFragment))

        controller.navigate(authAction(direction = pending, requiredLoginText = "login first"))

        assertEquals(R.id.auth, controller.currentDestination?.id)
        val args = controller.currentBackStackEntry?.arguments!!
        assertEquals("login first", args.getString("requiredLoginText"))
        // getParcelable with only a key is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val carried = args.getParcelable<NavDirectionParcelize>("direction")!!
        // The carried value is itself a direction and can be navigated directly.
        controller.navigate(carried)
        assertEquals(R.id.basketFragment, controller.currentDestination?.id)
    }

    @Test
    fun htmlSheetGetsTypeContentAndTitleInTheOrderCallersPassThem() {
        val controller = controller()

        // Arguments go in the order type, content, title, then a null fourth.
        controller.navigate(bannerAction(252, "<p>contract</p>", "Personal data", null))

        val args = controller.currentBackStackEntry?.arguments!!
        assertEquals(252, args.getInt("type"))
        assertEquals("<p>contract</p>", args.getString("content"))
        assertEquals("Personal data", args.getString("title"))
        assertEquals(false, args.getBoolean("allowDeepLink"))
    }
}
