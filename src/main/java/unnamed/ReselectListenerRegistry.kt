package unnamed

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.navigation.NavigationBarView

/**
 * Hands a bottom-bar reselect to every screen registered for it; a screen stays registered until
 * the owner it registered with is destroyed.
 */
class ReselectListenerRegistry : NavigationBarView.OnItemReselectedListener {
    private val listeners = ArrayList<NavigationBarView.OnItemReselectedListener>()

    fun register(owner: LifecycleOwner, listener: NavigationBarView.OnItemReselectedListener) {
        listeners.add(listener)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listeners.remove(listener)
        })
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        for (listener in ArrayList(listeners)) listener.onNavigationItemReselected(item)
    }
}
