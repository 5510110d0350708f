package loading

/**
 * The loading entries a screen shows.
 */
data class LoadingState(val loadings: List<LoadingStatus>)
