/*
 * Loads demands page by page through DemandsGetUseCase and exposes the screen state as LiveData.
 * requestType is read once from the saved arguments, defaults to false when absent, and is sent
 * with every request.
 */
package app.demands

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import android.content.res.Resources
import dispatch2.TaskAdapter
import com.rallemex.rallemex.network.usecases.customer.DemandsGetUseCase

class DemandsViewModel(
    private val demandsGetUseCase: DemandsGetUseCase,
    val onLoadFinished: Resources,
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {
    val requestType = savedStateHandle.get<Boolean>("extra_args_request_type") ?: false

    private val _state = MutableLiveData(DemandsUiState())
    val state get() = _state

    fun loadPage(page: Int) {
        val req = _state.value ?: DemandsUiState()
        // Page 1 starts over; any other value asks for the page after the current one
        val targ = if (page != 1) req.currentPage + 1 else 1
        // TaskAdapter gets the state read before the call and the caller's page argument, not the
        // computed target.
        trackDisposable(
            demandsGetUseCase.execute(
                DemandsGetUseCase.Request(requestType, targ),
                TaskAdapter(this, req, page, 1)
            )
        )
    }
}
