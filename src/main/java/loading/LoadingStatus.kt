package loading

/**
 * One loading entry of a screen: Idle when nothing loads.
 */
sealed class LoadingStatus(val isLoading: Boolean) {
    object Idle : LoadingStatus(false)
    object Loading : LoadingStatus(true)
}
