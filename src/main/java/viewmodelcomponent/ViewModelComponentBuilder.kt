package viewmodelcomponent

import androidx.lifecycle.SavedStateHandle

/**
 * Hilt's ViewModelComponent.Builder: one view model component per view model, built on the
 * singleton and activity-retained components with the view model's SavedStateHandle.
 */
class ViewModelComponentBuilder(val singletonComponent: Any, val retainedComponent: Any) {
    fun build(handle: SavedStateHandle): ViewModelSource =
        (singletonComponent as ViewModelComponentSource).viewModelComponent(retainedComponent, handle)
}

/** What the singleton component implements to build a view model component. */
interface ViewModelComponentSource {
    fun viewModelComponent(retainedComponent: Any, handle: SavedStateHandle): ViewModelSource
}

/** A view model component: builds the view model bound under a binding number. */
interface ViewModelSource {
    fun viewModel(binding: Int): Any
}
