package orderui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import componentmanager.ComponentManager
import injection.ActivityComponentImpl
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.InternalViewModelFactory

/**
 * Hilt's HiltViewModelFactory.create(activity, delegate) under the name the orders screens use: the
 * view model factory of a navigation graph entry for the orders graph's shared view model.
 */
object OrderFilterFactory {
    @JvmStatic
    fun create(activity: FragmentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val component = (activity as ComponentManager).generatedComponent() as ActivityComponentImpl
        return InternalViewModelFactory(
            component.viewModelKeys(),
            delegate,
            ViewModelComponentBuilder(component.singletonComponent, component.retainedComponent),
        )
    }
}
