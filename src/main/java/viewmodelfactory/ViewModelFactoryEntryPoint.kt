package viewmodelfactory

/**
 * Hilt's HiltViewModelFactory.ActivityCreatorEntryPoint: what an activity component offers to
 * build its view model factory.
 */
interface ViewModelFactoryEntryPoint {
    /** Class name of each injectable view model and its binding number. */
    fun viewModelKeys(): Map<String, Int>
}
