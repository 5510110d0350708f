/*
 * Routes an asynchronous result into a view model: accept casts both the result and target
 * according to kind and writes to that model's observable state. attachCompleter lets the same
 * object start a camera-pipeline future. Each accept branch casts without checking, so a result of
 * the wrong type throws ClassCastException.
 */
package app.checkout.mapping

import app.address.StartupViewModel
import app.checkout.payment.PaymentRequirement
import app.collection.detail.CollectionDetailViewState
import app.collection.detail.OnSaveCollection
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.pipeline.CameraPipeline
import app.model6.ApiResponse2
import app.model6.ReceiverAddressModel
import app.model6.UseLoyaltyResponse
import app.navigation.directions.ActionGlobalSaveCardInfoFragment
import app.payment.PaymentUseCase
import app.ui3.setOrPostValue
import app.ui3.updateValueWith
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCardAfterAddBalance
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailViewModel
import io.reactivex.functions.Consumer

/**
 * kind fixes how target is cast: 0 as WalletViewModel, 1 as StartupViewModel, 3 as
 * CollectionDetailViewModel, and any other kind as PaymentViewModel. noResume means something
 * different in each branch.
 */
class ResultConsumer(
    val noResume: Boolean,
    val kind: Int,
    val target: Any,
) : Consumer<Any>,
    CallbackToFutureAdapter.Resolver<Any> {

    /**
     * Fixes kind at 1 so that accept takes the StartupViewModel branch.
     */
    constructor(noResume: Boolean, target: StartupViewModel) : this(noResume, 1, target)

    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                target as WalletViewModel
                val saveEventState = target.eventState
                val resultState = target.balanceState
                val response = it as PaymentUseCase.Response
                val error = response.error
                // An error response never reaches the data branch; when both error and data are
                // null, nothing happens and the button stays as it was.
                if (error != null) {
                    target.apiHandler.handleError(error)
                    // the add-balance button is enabled again
                    resultState.updateValueWith { copy(balanceButtonEnabled = true) }
                } else {
                    val data = response.data
                    if (data != null) {
                        // customerBlocked is nullable, and only an explicit true triggers retry;
                        // this path leaves balanceButtonEnabled unchanged.
                        if (data.customerBlocked == true) {
                            target.apiHandler.retry()
                        } else {
                            if (data.isCompleted) {
                                if (data.showCardRegisterPopup) {
                                    // A missing cardRegisterInfo or savedCardId falls back to 0.
                                    val bj = ActionGlobalSaveCardInfoFragment(
                                        null,
                                        RegisterCardAfterAddBalance(
                                            orderToken = data.orderToken,
                                            savedCardId = data.cardRegisterInfo?.savedCardId
                                                ?: 0,
                                            message = data.successMessage,
                                        )
                                    )
                                    saveEventState.setValue(
                                        NavigateToSaveCardInfo(
                                            bj
                                        )
                                    )
                                } else {
                                    // Saved cards reload only when noResume is true, before the
                                    // success message is emitted.
                                    if (noResume) {
                                        target.loadSavedCards()
                                    }
                                    saveEventState.setValue(
                                        ShowSuccessMessage(
                                            data.successMessage
                                        )
                                    )
                                }
                            } else {
                                // A payment that is not yet completed sends its htmlContent and
                                // orderToken to the view instead of a success event.
                                saveEventState.setValue(
                                    ThreeDHtmlWithOrderToken(
                                        data.htmlContent,
                                        data.orderToken
                                    )
                                )
                            }
                            // Re-enabled after every non-blocked data response, whichever event
                            // was sent.
                            resultState.updateValueWith { copy(balanceButtonEnabled = true) }
                        }
                    }
                }
            }
            1 -> {
                target as StartupViewModel
                val liveData = target.resultLiveData
                val addressModel = it as ReceiverAddressModel
                // size is true when there is more than one address; e.g. two addresses give true,
                // so loading is set to false and the pair carries false.
                val size = addressModel.addressList.size > 1
                if (noResume) {
                    target.loadingLiveData.setOrPostValue(!size)
                    liveData.setOrPostValue(Pair(!size, addressModel))
                } else {
                    // Keeps the previous first flag; this throws NullPointerException if
                    // resultLiveData has no value yet.
                    liveData.setOrPostValue(Pair(liveData.value!!.first, addressModel))
                }
            }
            3 -> {
                target as CollectionDetailViewModel
                val response = it as ApiResponse2
                if (response.success) {
                    // The save event is sent only on success, with noResume as its first argument;
                    // ownerType is null unless the current state is a CollectionDetailViewState
                    // with loaded products.
                    target.segmentManager.sendCollectionSave(
                        noResume,
                        target.collectionGuid,
                        (target.state.value as? CollectionDetailViewState)?.res?.collectionProducts?.ownerType
                    )
                }
                // The response message is emitted whether or not the save succeeded.
                target.detailState.setOrPostValue(OnSaveCollection(response.message))
            }
            else -> {
                target as PaymentViewModel
                val response = it as UseLoyaltyResponse
                val requirement = target._currentRequirement.value

                // Without a current requirement the response is dropped.
                if (requirement != null) {
                    // a failed response flips the requested loyalty state
                    val isChecked = if (response.isSuccess) noResume else !noResume
                    // defaultPrice takes totalPrice even on failure, and a null loyalty stays
                    // null; e.g. noResume true with a failed response stores isChecked false.
                    target._currentRequirement.accept(requirement.copy(
                        loyalty = requirement.loyalty?.copy(isChecked = isChecked),
                        defaultPrice = response.totalPrice
                    ))
                }
            }
        }
    }

    /**
     * Ignores kind and casts target as CameraPipeline; the completer, target and noResume go to a
     * task queued on target.executor, and this method itself does not complete the future.
     */
    override fun attachCompleter(acceptResults: CallbackToFutureAdapter.Completer<Any>): Any {
        target as CameraPipeline
        target.executor.execute(
            com.adjust.sdk.T(
                2,
                target,
                acceptResults,
                noResume
            )
        )
        // CallbackToFutureAdapter uses the returned string as a descriptive tag for the resulting
        // future.
        return "enableExternalFlashAeMode"
    }
}
