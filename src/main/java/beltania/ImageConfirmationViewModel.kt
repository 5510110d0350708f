/*
 * Loads and submits an image confirmation for the order named by the p1 and p2 navigation
 * arguments. fetchConfirmation sends the GET request, and its handler writes State and drives the
 * countdown timer. submitComment posts an approval or rejection, and its handler puts toast events
 * on eventLiveData. Both subscriptions are passed to trackDisposable.
 */
package beltania

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.alerter.CountdownLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.imageconfirmation.ImageConfirmationGetUseCase
import com.rallemex.rallemex.network.usecases.imageconfirmation.ImageConfirmationPostUseCase

internal class ImageConfirmationViewModel(
    private val getUseCase: ImageConfirmationGetUseCase,
    private val postUseCase: ImageConfirmationPostUseCase,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    /**
     * The arguments come from the SavedStateHandle under the same keys that fromBundle reads, so
     * an absent key gives null.
     */
    private val args: ImageConfirmationFragmentArgs = ImageConfirmationFragmentArgs(
        p1 = if (savedStateHandle.contains("p1")) savedStateHandle.get<String>("p1") else null,
        p2 = if (savedStateHandle.contains("p2")) savedStateHandle.get<String>("p2") else null
    )

    val stateLiveData = MutableLiveData<State>()
    /**
     * state and countdown refer to the same objects as stateLiveData and timer; they are not
     * copies.
     */
    val state = stateLiveData

    val eventLiveData = MutableLiveData<MessageContract>()
    val eventFlow = eventLiveData.distinctUntilChanged()

    val timer = CountdownLiveData()
    val countdown = timer
    val remainingTime = countdown.stateData

    fun fetchConfirmation() {
        val orderCode = args.p1
        val token = args.p2

        // Both values are required. If either is null, empty or blank, the method emits
        // InvalidInputEffect and sends no request.
        if (orderCode.isNullOrBlank() || token.isNullOrBlank()) {
            eventLiveData.setValue(InvalidInputEffect)
            return
        }

        val request = ImageConfirmationGetUseCase.Request(p1 = orderCode, p2 = token)
        val disposable = getUseCase.subscribeTo(request, ImageConfirmationResultHandler(this, 0))

        trackDisposable(disposable)
    }

    fun submitComment(
        isApproved: Boolean,
        comment: String,
        rejectionId: Int?,
        optionType: Int?
    ) {
        val orderInfo = stateLiveData.getValue()?.response?.order
        // If no detail response has loaded yet, or it has no order, the request goes out with
        // isCargo set to false.
        val isCargo = orderInfo?.isCargo ?: false

        val request = ImageConfirmationPostUseCase.Request(
            encryptedId = args.p2.toString(),
            isApprove = isApproved,
            isCargo = isCargo,
            message = comment,
            rejectionReasonId = rejectionId,
            optionType = optionType
        )

        val disposable = postUseCase.subscribeTo(request, ImageConfirmationResultHandler(this, 1))
        trackDisposable(disposable)
    }
}
