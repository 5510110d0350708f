/*
 * Loads the customer contract as soon as the view model is created and lets the screen update a
 * card's registration flag for an order, passing the response's success message back. Each use
 * case result is pushed into its holder, and observers see it as a single event through contract
 * or message.
 */
package com.rallemex.rallemex.ui.checkout.saveCardInfo

import com.rallemex.rallemex.network.usecases.checkout.payment.UpdateCardRegistrationPostUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.CsContractModel
import unnamed.LiveDataHolder

class SaveCardInfoViewModel(
    private val contactPermissionsGetUseCase: ContactPermissionsGetUseCase,
    private val customerContractUseCase: CustomerContractUseCase,
    private val updateCardRegistrationPostUseCase: UpdateCardRegistrationPostUseCase
) : CSViewModel() {

    private val contractHolder = LiveDataHolder<CsContractModel>()
    private val spareHolder = LiveDataHolder<Any>()
    /**
     * Nullable because the response's successMessage is passed on as is, null included.
     */
    private val messageHolder = LiveDataHolder<String?>()

    val contract = contractHolder.toSingleEvent()
    private val spare = spareHolder.toSingleEvent()
    val message = messageHolder.toSingleEvent()

    init {
        // Runs at construction, so the contract request is already in flight before any caller can
        // observe contract.
        fetchCustomerContract()
    }


    private fun postUpdateMessage(it: UpdateCardRegistrationPostUseCase.Response) {
        messageHolder.setThreadingValue(it.successMessage)
    }

    private fun fetchCustomerContract() {

        val request = CustomerContractUseCase.ContractRequest()

        customerContractUseCase.execute(request) { contractHolder.setThreadingValue(it) }.attach()
    }

    fun updateCardRegistration(orderToken: String, cardId: Int, isRegisterCard: Boolean) {

        // The request takes isRegisterCard before cardId, the reverse of this method's parameter
        // order.
        val request = UpdateCardRegistrationPostUseCase.Request(orderToken, isRegisterCard, cardId)

        updateCardRegistrationPostUseCase.execute(request) { postUpdateMessage(it) }.attach()
    }
}
