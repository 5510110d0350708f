/*
 * A blank placeholder destination that, once its view exists, replaces the navigation graph so
 * that it starts at the screen matching the current bottom bar entry.
 */
package com.rallemex.rallemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

class TabStarterFragment : Fragment() {

    /**
     * An empty View is enough, since the fragment shows nothing and only acts in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = View(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restarts the graph at the fragment that belongs to the selected bottom bar item.
        val curveManager = NavHostFragment.findNavController(this)
        // Any other destination id, or no back stack entry at all, leaves the graph untouched.
        val nextGraphId = when (curveManager.currentBackStackEntry?.destination?.id) {
            R.id.bottomBarHome -> R.id.homeFragment
            R.id.bottomBarCategories -> R.id.categoriesFragment
            R.id.bottomBarFavorite -> R.id.collectionFragment
            R.id.bottomBarAccount -> R.id.accountFragment
            else -> null
        }

        if (nextGraphId != null) {
            val inflate =
                curveManager.navInflater.inflate(R.navigation.nav_graph_cs_all)
            inflate.setStartDestination(nextGraphId)

            curveManager.setGraph(inflate, null)
        }
    }
}
