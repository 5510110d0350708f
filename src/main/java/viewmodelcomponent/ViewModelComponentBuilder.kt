package viewmodelcomponent

import androidx.lifecycle.SavedStateHandle
import app.component.ActivityComponent
import app.component.DependencyProvider
import app.component.SingletonComponent
import viewmodel.ViewModelStore

/**
 * Hilt's ViewModelComponent.Builder: one view model component (app.component.DependencyProvider)
 * per view model, built on the singleton and activity-retained components with the view model's
 * SavedStateHandle and a retained lifecycle of its own.
 */
class ViewModelComponentBuilder(val singletonComponent: Any, val retainedComponent: Any) {
    fun build(handle: SavedStateHandle): ViewModelSource =
        DependencyProvider(singletonComponent as SingletonComponent, retainedComponent as ActivityComponent, handle, ViewModelStore())
}

/** A view model component: builds the view model bound under a binding number. */
interface ViewModelSource {
    fun viewModel(binding: Int): Any
}
