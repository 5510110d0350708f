/*
 * Runs TabStarterFragment in a Robolectric activity whose container holds a NavHostController
 * built on the real nav_graph_cs_all, then checks where the graph ends up. The controller uses
 * recording navigators for "fragment" and "dialog", so navigation only moves back-stack entries
 * and never builds screens. The controller is set on the container view before the fragment is
 * committed, so the fragment can look it up from that view. A second test finds every
 * action_global_ id by reflection and checks that the graph resolves it to an existing node.
 */
package com.rallemex.rallemex

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The bottom bar's tabs: each tab item is a destination of nav_graph_cs_all held by
 * TabStarterFragment, which restarts the graph at the tab's screen.
 */
@RunWith(RobolectricTestRunner::class)
class TabStarterFragmentTest {

    /** Keeps the back stack like the fragment and dialog navigators, without creating the screens. */
    private class RecordingNavigator(private val name: String) : Navigator<NavDestination>() {
        /**
         * A plain NavDestination under this navigator's name lets the graph's fragment and dialog
         * nodes inflate without their classes.
         */
        override fun createDestination() = NavDestination(name)

        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
            // Pushing each entry onto the navigator state is what moves
            // controller.currentDestination. Without it, the back stack would stay empty.
            entries.forEach(state::push)
        }

        override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
            // Popping through state lets pops issued by the controller remove entries, as the real
            // navigators do.
            state.pop(popUpTo, savedState)
        }
    }

    /**
     * The graph starts at startId. The test passes a tab item id here, so the graph begins at the
     * tab destination. Both navigators are added before inflate because inflating needs a
     * navigator for each node type in the graph.
     */
    private fun controllerOn(activity: FragmentActivity, startId: Int): NavHostController {
        val controller = NavHostController(activity)
        controller.navigatorProvider.addNavigator("fragment", RecordingNavigator("fragment"))
        controller.navigatorProvider.addNavigator("dialog", RecordingNavigator("dialog"))
        val graph = controller.navInflater.inflate(R.navigation.nav_graph_cs_all)
        graph.setStartDestination(startId)
        controller.setGraph(graph, null)
        return controller
    }

    @Test
    fun tabRestartsTheGraphAtItsScreen() {
        val tabs = mapOf(
            R.id.bottomBarHome to R.id.homeFragment,
            R.id.bottomBarCategories to R.id.categoriesFragment,
            R.id.bottomBarFavorite to R.id.collectionFragment,
            R.id.bottomBarAccount to R.id.accountFragment,
        )
        // Each tab gets a fresh activity, container and controller, so no back stack carries over
        // between cases.
        for ((tab, screen) in tabs) {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val container = FrameLayout(activity).apply { id = R.id.fragmentContainer }
            activity.setContentView(container)
            val controller = controllerOn(activity, tab)
            Navigation.setViewNavController(container, controller)

            // commitNow runs the fragment's lifecycle synchronously, so the asserts below see its
            // navigation already done.
            activity.supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, TabStarterFragment())
                .commitNow()

            assertEquals(screen, controller.currentDestination?.id)
            // Checking the start destination as well shows the tab's screen became the graph's
            // root, not a screen pushed over the tab item.
            assertEquals(screen, controller.graph.startDestinationId)
        }
    }

    @Test
    fun everyGlobalActionTheCodeNamesLeadsToADestinationOfTheGraph() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val graph = controllerOn(activity, R.id.homeFragment).graph

        // Scanning the R.id field names covers any new action_global_ id without editing the test.
        // getInt(null) reads the static id.
        val globalActions = R.id::class.java.fields.filter { it.name.startsWith("action_global_") }
        for (field in globalActions) {
            val action = graph.getAction(field.getInt(null))
            assertNotNull(field.name, action)
            // The action's destination must resolve through graph.findNode, so an action pointing
            // at a missing screen fails here.
            assertNotNull(field.name, graph.findNode(action!!.destinationId))
        }
    }
}
