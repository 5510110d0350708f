package user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import componentmanager.ComponentManager
import injection.ActivityComponentImpl
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.InternalViewModelFactory

/**
 * Hilt's DefaultViewModelFactories under the name the screen bases import: the default view model
 * factory of an injected fragment.
 */
object KClassifier {
    /**
     * A view model named in the activity component's keys is built by its own view model
     * component (as the activities' factory does); any other one goes to [delegate].
     */
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val component = (fragment.requireActivity() as ComponentManager).generatedComponent() as ActivityComponentImpl
        return InternalViewModelFactory(
            component.viewModelKeys(),
            delegate,
            ViewModelComponentBuilder(component.singletonComponent, component.retainedComponent),
        )
    }
}
