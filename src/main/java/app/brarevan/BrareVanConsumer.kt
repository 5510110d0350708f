/*
 * Applies the outcomes of the demand detail request and of posting a message to DemandViewModel,
 * as chosen by caseId. A detail result either routes to the phone verification sheet, when the
 * response says SMS verification is required, or is mapped into a UiState that is set on
 * mutableUiState. A post result clears the message input, emits ClearMessageInput and requests the
 * detail again, so the screen state is rebuilt from a fresh response.
 */
package app.brarevan

import app.callbacks2.UserVerifyEmailSheetArgs
import app.ui.sheet.NavigationAction
import beltania.Navigate
import app.ui3.orFalse
import com.rallemex.corev2.extension.orZero
import app.ui3.ResourceUtils
import app.additionalproduct.DemandState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.rallemex.rallemex.network.model.PhoneConfirmationData
import com.rallemex.rallemex.network.model.VerifyType
import com.rallemex.rallemex.network.usecases.customer.DemandDetailGetUseCase
import io.reactivex.functions.Consumer

/**
 * Handles the demand detail result (0) and the demand post result (any other value).
 * */
class BrareVanConsumer(
    val viewModel: DemandViewModel,
    val caseId: Int,
) : Consumer<Any> {

    /**
     * Called for each emitted item; case 0 casts it to DemandDetailGetUseCase.Result, and the
     * other case ignores its value.
     */
    override fun accept(result: Any) {
        when (caseId) {
            0 -> {
                val response = (result as DemandDetailGetUseCase.Result).result
                val brareVanFragmentArgs = viewModel.demandArgs

                // verification check
                if (response.smsVerificationRequired) {

                    val email = response.phone.orEmpty()
                    val customerId = response.customerIdHashed.orEmpty()
                    // Sellers verify as SellerRequest; everyone else verifies as IssueDemand.
                    val verifyType = when {
                        brareVanFragmentArgs.isSeller -> VerifyType.SellerRequest
                        else -> VerifyType.IssueDemand
                    }

                    // The sheet receives the response's phone and hashed customer id, each
                    // defaulting to an empty string when missing.
                    viewModel
                        .events
                        .setValue(
                            Navigate(
                                NavigationAction(
                                    id = R.id.userVerifyEmailSheet,
                                    args =
                                    UserVerifyEmailSheetArgs(
                                        verificationType = EmailVerificationType.Phone,
                                        phoneConfirmation = PhoneConfirmationData(
                                            phone = email,
                                            customerToken = customerId,
                                            type = verifyType
                                        )
                                    ).toBundle()
                                )
                            )
                        )
                    // Returning here leaves mutableUiState unchanged while the verification sheet
                    // is opened.
                    return
                }

                val isSeller = brareVanFragmentArgs.isSeller
                val detail = response.demand
                // A response without a demand yields a default UiState rather than an error.
                val uiState = if (detail == null) {
                    UiState()
                } else {
                    // Missing texts become empty strings, missing messages an empty list, and
                    // status colors that are absent or fail parseIntOrNull go through orZero; the
                    // argument after the upload settings is the inverse of isSeller.
                    UiState(
                        DemandState(
                            detail.branch?.name.orEmpty(),
                            detail.branch?.link,
                            detail.updateDate.orEmpty(),
                            detail.product?.name.orEmpty(),
                            detail.product?.imageUrl.orEmpty(),
                            detail.orderItemId.toString(),
                            detail.demandReason.orEmpty(),
                            detail.demandStatus?.text.orEmpty(),
                            detail.demandStatus?.textColor?.let(ResourceUtils::parseIntOrNull).orZero,
                            detail.demandStatus?.backgroundColor?.let(ResourceUtils::parseIntOrNull).orZero,
                            false,
                        ),
                        detail.product?.url.orEmpty(),
                        detail.messages ?: emptyList(),
                        detail.showSendMessageArea.orFalse(),
                        response.fileUploadSettings,
                        response.imageUploadSettings,
                        !isSeller,
                        detail.id,
                        response.customerIdHashed.orEmpty(),
                        infoMessage = detail.infoMessage.orEmpty(),
                    )
                }

                viewModel
                    .mutableUiState
                    .setValue(uiState)
            }

            else -> {
                // The input is cleared both in the view model and, through the ClearMessageInput
                // event, on screen before the reload.
                viewModel.messageInput.clear()
                viewModel.events.value = ClearMessageInput
                // The sent message shows once the demand is read again.
                viewModel.loadDemandDetail()
            }
        }
    }
}
