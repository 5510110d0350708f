package com.rallemex.rallemex.network.states

/**
 * The state of one request as a screen shows it: running, answered with [Success.data], or
 * failed with [Failed.error].
 */
sealed class UIState {
    object Loading : UIState()
    data class Success(val data: Any) : UIState()
    data class Failed(val error: Throwable) : UIState()
}
