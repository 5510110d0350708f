package app.brarevan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.codec.demandIdDecode
import app.ui3.intOrZero
import livedata.asEventStream
import com.rallemex.rallemex.network.usecases.customer.DemandDetailGetUseCase
import com.rallemex.rallemex.network.usecases.customer.DemandsPostUseCase
import jalnerel.DemandRepository
import java.io.File

class DemandViewModel(
    private val demandDetailUseCase: DemandDetailGetUseCase,
    private val demandsPostUseCase: DemandsPostUseCase,
    private val analytics: DemandRepository,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    val demandArgs = BrareVanFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val mutableUiState = MutableLiveData(UiState())
    val uiState = mutableUiState

    val events = MutableLiveData<Any>()

    val eventsFlow = events.asEventStream()

    /** The message as typed in the input field, sent by onSendClick. */
    val messageInput = StringBuilder()

    fun onRegisteredMessage(text: String) {
        messageInput.setLength(0)
        messageInput.append(text)
    }

    /** Sends the typed message; a blank one marks the input as wrong instead. */
    fun onSendClick() {
        val message = messageInput.toString()
        val state = uiState.value ?: UiState()
        if (message.isBlank()) {
            mutableUiState.value = state.copy(inputError = true)
            events.value = ShowInputError
            return
        }
        mutableUiState.value = state.copy(inputError = false)
        submitMessage(message)
    }

    /**
     * Runs once per view model; null p1, p2 and p3 are sent as empty strings.
     */
    init {
        with(demandArgs) {
            addDisposable(
                demandDetailUseCase.execute(
                    DemandDetailGetUseCase.Request(
                        isSeller,
                        p1 ?: "",
                        p2 ?: "",
                        p3 ?: "",
                        demandId?.demandIdDecode().intOrZero()
                    ),
                    BrareVanConsumer(this@DemandViewModel, 0)
                )
            )
        }
    }

    fun submitMessage(message: String? = null, demandImages: List<File>? = null) {
        // Returns without posting if the state value has been set to null.
        val uiState = uiState.value ?: return
        val request =
            DemandsPostUseCase.Request(uiState.id, message, uiState.customerIdHashed, demandImages)
        demandsPostUseCase.execute(request, BrareVanConsumer(this, 1))
    }
}
