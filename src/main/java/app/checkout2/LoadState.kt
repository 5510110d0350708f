package app.checkout2

/**
 * State of a checkout step's request: still loading, loaded with its data, or failed.
 */
sealed class LoadState<out T> {
    object Loading : LoadState<Nothing>()
    data class Success<T>(val data: T) : LoadState<T>()
    data class Error(val throwable: Throwable) : LoadState<Nothing>()
}
