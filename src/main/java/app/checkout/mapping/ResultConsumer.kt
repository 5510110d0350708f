package app.checkout.mapping

import app.address.StartupViewModel
import app.camera.pipeline.CameraPipeline
import app.checkout.payment.PaymentRequirement
import app.collection.detail.CollectionDetailViewState
import app.collection.detail.OnSaveCollection
import app.futures.CompleterResolver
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
 * kind fixes how target is cast: 0 as GiftItemViewModel, 1 as StartupViewModel, 3 as
 * CollectionDetailViewModel, and any other kind as PaymentViewModel. noResume means something
 * different in each branch.
 */
class ResultConsumer(
    val noResume: Boolean,
    val kind: Int,
    val target: Any,
) : Consumer<Any>,
    CompleterResolver {

    /**
     * Always builds the StartupViewModel branch.
     */
    constructor(noResume: Boolean, target: StartupViewModel) : this(noResume, 1, target)

    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                target as GiftItemViewModel
                val saveEventState = target._saveEventState
                val resultState = target._resultState
                val response = it as PaymentUseCase.PaymentResponse
                val error = response.error
                // When an error is present, data is not inspected.
                if (error != null) {
                    target.apiHandler.handleError(error)
                    resultState.updateValueWith(StateMapper(3))
                } else {
                    val data = response.data
                    // Null data with no error leaves every state unchanged.
                    if (data != null) {
                        if (data.isCustomerBlocked == true) {
                            // A blocked customer triggers a retry and leaves resultState
                            // untouched.
                            target.apiHandler.retry()
                        } else {
                            if (data.isCompletedFlag) {
                                if (data.isPopupShown) {
                                    // A missing saved card id becomes 0.
                                    val bj = ActionGlobalSaveCardInfoFragment(
                                        null,
                                        RegisterCardAfterAddBalance(
                                            orderToken = data.orderTokenValue,
                                            savedCardId = data.cardRegisterInfoModel?.savedCardIdValue
                                                ?: 0,
                                            successMessage = data.successMessageText,
                                        )
                                    )
                                    saveEventState.setValue(
                                        ResolvedGiftItemOption(
                                            bj
                                        )
                                    )
                                } else {
                                    // noResume reloads saved cards before the success message is
                                    // emitted.
                                    if (noResume) {
                                        target.loadSavedCards()
                                    }
                                    saveEventState.setValue(
                                        ShowSuccessMessage(
                                            data.successMessageText
                                        )
                                    )
                                }
                            } else {
                                // An incomplete payment emits the HTML content together with the
                                // order token.
                                saveEventState.setValue(
                                    ThreeDHtmlWithOrderToken(
                                        data.htmlContentText,
                                        data.orderTokenValue
                                    )
                                )
                            }
                            resultState.updateValueWith(StateMapper(4))
                        }
                    }
                }
            }
            1 -> {
                target as StartupViewModel
                val liveData = target.resultLiveData
                val addressModel = it as ReceiverAddressModel
                // size is true for two or more addresses. Loading is then set to true only for
                // zero or one address.
                val size = addressModel.addresses.size > 1
                if (noResume) {
                    target.loadingLiveData.setOrPostValue(!size)
                    liveData.setOrPostValue(Pair(!size, addressModel))
                } else {
                    // Keeps the earlier flag, so resultLiveData must already hold a value.
                    liveData.setOrPostValue(Pair(liveData.value!!.first, addressModel))
                }
            }
            3 -> {
                target as CollectionDetailViewModel
                val response = it as ApiResponse2
                if (response.success) {
                    // The save event is sent only on success, but the message is posted either
                    // way.
                    target.segmentManager.sendCollectionSave(
                        noResume,
                        target.collectionGuid,
                        ((target.mutableState.value as CollectionDetailViewState?)?.result?.data)?.ownerTypeValue
                    )
                }
                target.loadingState.setOrPostValue(OnSaveCollection(response.message))
            }
            else -> {
                target as PaymentViewModel
                val response = it as UseLoyaltyResponse
                // With no current requirement, the response is dropped.
                val requirement = target._currentRequirement.value

                if (requirement != null) {
                    // a failed response flips the requested loyalty state
                    val isChecked = if (response.isSuccess) noResume else !noResume
                    // The price is always taken from the response, whether or not it succeeded.
                    target._currentRequirement.accept(requirement.copy(
                        loyalty = requirement.loyalty?.copy(isChecked = isChecked),
                        defaultPrice = response.totalPrice
                    ))
                }
            }
        }
    }

    /**
     * Passes the completer and noResume to work run on the pipeline's executor, then returns a
     * fixed tag string.
     */
    override fun attachCompleter(acceptResults: androidx.concurrent.futures.B): Any {
        target as CameraPipeline
        target.executor.execute(
            com.adjust.sdk.T(
                2,
                target,
                acceptResults,
                noResume
            )
        )
        return "enableExternalFlashAeMode"
    }
}
