package progress

import kotlinx.coroutines.flow.MutableStateFlow
import loading.LoadingState
import loading.LoadingStatus

/**
 * Switches a screen's loading state on and off.
 */
class LoadingController(private val state: MutableStateFlow<LoadingState>) {
    fun show() {
        state.value = LoadingState(listOf(LoadingStatus.Loading))
    }

    fun hide() {
        state.value = LoadingState(listOf(LoadingStatus.Idle))
    }
}
