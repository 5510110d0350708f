package viewmodel

/**
 * Hilt's ViewModelComponent: the marker of the per-view-model scope that the view model
 * component (app.component.DependencyProvider) implements.
 */
interface ViewModelScope
