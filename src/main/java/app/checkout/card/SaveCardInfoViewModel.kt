/*
 * Requests the contracts as soon as it is created and posts card-registration updates when asked.
 * Each result is written to MutableLiveData and exposed through distinctUntilChanged. Every
 * subscription goes through trackDisposable, so DisposableViewModel holds it.
 */
package app.checkout.card

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.checkout.payment.UpdateCardRegistrationPostUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged

class SaveCardInfoViewModel(
    contactPermissionsGetUseCase: ContactPermissionsGetUseCase,
    customerContractUseCase: CustomerContractUseCase,
    val updateCardRegistrationUseCase: UpdateCardRegistrationPostUseCase
) : DisposableViewModel() {

    /**
     * contractsSource gets the contracts, registrationSource the answer of updateCardRegistration.
     */
    private val contractsSource = MutableLiveData<Any?>()
    private val permissionsSource = MutableLiveData<Any?>()
    val registrationSource = MutableLiveData<Any?>()
    /**
     * Emits only when a new value differs from the previous one, so identical contracts loaded
     * twice reach observers once.
     */
    val contractsFlow = contractsSource.distinctUntilChanged()

    init {
        permissionsSource.distinctUntilChanged()
    }

    /**
     * The same success message twice in a row is delivered only once.
     */
    val registrationFlow = registrationSource.distinctUntilChanged()

    init {
        // The request starts during construction; its result goes to contractsSource through
        // LiveDataConsumer with type 0.
        trackDisposable(
            customerContractUseCase.execute(CustomerContractUseCase.ContractRequest(), LiveDataConsumer(contractsSource, 0))
        )
    }

    /**
     * Sends whether the card is kept for [orderToken]; the answer's message goes to
     * [registrationSource].
     */
    fun updateCardRegistration(orderToken: String, isAccepted: Boolean, savedCardId: Int) {
        // Errors are dropped, so a failed request leaves registrationSource unchanged and
        // registrationFlow emits nothing.
        trackDisposable(
            updateCardRegistrationUseCase.execute(UpdateCardRegistrationPostUseCase.Request(orderToken, isAccepted, savedCardId))
                .subscribe({ registrationSource.value = it.successMessage }, { })
        )
    }
}
