/*
 * Relays each back-stack change to one of two sync helpers. It passes along the flag, index and
 * container references it was built with, so those helpers can read and change state that the
 * caller also holds.
 */
package app.ui3

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.navigation.BackStackChangeListener
import com.rallemex.corev2.extension.syncBottomNavOnBackStack
import com.rallemex.corev2.extension.syncSelectionOnBackStack
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class BackStackListener(
    val changedFlag: Ref.BooleanRef,
    val fragmentManager: FragmentManager,
    val tag: String,
    val bottomNav: BottomNavigationView,
    val selectedIndex: Ref.IntRef,
    val container: MutableLiveData<*>,
    val mode: Int
) : BackStackChangeListener {
    override fun onBackStackChanged() {
        // Mode 0 selects syncBottomNavOnBackStack; any other value, negative ones included, goes
        // to syncSelectionOnBackStack.
        when(mode) {
            0 -> syncBottomNavOnBackStack( changedFlag ,  fragmentManager,  tag,
                bottomNav, selectedIndex, container)
            else -> syncSelectionOnBackStack( changedFlag ,  fragmentManager,  tag,
                bottomNav, selectedIndex, container)
        }
    }
}
