package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.component.DependencyProvider
import viewmodel.ViewModelStore
import viewmodelcomponent.ViewModelComponentBuilder

/**
 * Hilt's HiltViewModelFactory: a view model named in [keys] is built by its own view model
 * component with its injected dependencies; any other goes to the activity's default factory.
 */
class InternalViewModelFactory(
    private val keys: Map<String, Int>,
    private val delegateFactory: ViewModelProvider.Factory,
    private val componentBuilder: ViewModelComponentBuilder,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val binding = keys[modelClass.name] ?: return delegateFactory.create(modelClass, extras)
        val handle = extras.createSavedStateHandle()
        // ApiHandlerFactory reads the owner's handler id from the saved state: the view models of
        // one screen share that screen's ApiHandler.
        if (!handle.contains(API_HANDLER_INSTANCE_ID)) {
            handle[API_HANDLER_INSTANCE_ID] = System.identityHashCode(extras[VIEW_MODEL_STORE_OWNER_KEY])
        }
        val component = componentBuilder.build(handle)
        val viewModel = modelClass.cast(component.viewModel(binding))!!
        // The view model's retained lifecycle is cleared with it (its ApiHandler is dropped then).
        viewModel.addCloseable { (DependencyProvider.lifecycleOf(component as DependencyProvider) as ViewModelStore).dispatchOnCleared() }
        return viewModel
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        check(!keys.containsKey(modelClass.name)) {
            "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
        }
        return delegateFactory.create(modelClass)
    }

    private companion object {
        const val API_HANDLER_INSTANCE_ID = "API_HANDLER_INSTANCE_ID"
    }
}
