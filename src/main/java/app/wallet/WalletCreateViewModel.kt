/*
 * Holds the wallet creation form in one LiveData, seeded from saved navigation arguments. Phone
 * and terms intents copy new values into that state. SubmitWallet sets loading, builds a request
 * from prefix plus digits and runs the create use case. LoadContract runs the contract use case.
 * Each call gets a WalletCreateFlowConsumer, with selector 0 for create and 1 for the contract,
 * and the returned disposable is tracked so the view model can dispose it later. One-off
 * WalletState events go through eventStore, and eventFlow skips values equal to the one before.
 */
package app.wallet

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import app.ui3.updateValueWith
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.WalletResponse
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase
import com.rallemex.shared.managers.AnalyticsManager
import java.io.Serializable

internal class WalletCreateViewModel(
    private val walletCreateUseCase: WalletCreateUseCase,
    private val customerContractUseCase: CustomerContractUseCase,
    @JvmField val sessionStore: CustomerInfoUseCase,
    appBehaviour: AppBehaviour,
    @JvmField val analyticsManager: AnalyticsManager,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    @JvmField val uiState: MutableLiveData<UiState>

    init {
        // Read and validate the navigation arguments from the saved state
        val walletResponse: WalletResponse?
        if (savedStateHandle.contains("walletResponse")) {
            // Reading a custom type from SavedStateHandle needs it to be Parcelable or
            // Serializable, so any other type fails fast before the read.
            if (!Parcelable::class.java.isAssignableFrom(WalletResponse::class.java)
                && !Serializable::class.java.isAssignableFrom(WalletResponse::class.java)
            ) {
                throw UnsupportedOperationException(
                    WalletResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            walletResponse = savedStateHandle.get<WalletResponse>("walletResponse")
        } else {
            walletResponse = null
        }
        // A fromWallet key holding null is rejected; the value is only checked, never kept.
        if (savedStateHandle.contains("fromWallet") && savedStateHandle.get<Boolean>("fromWallet") == null) {
            throw IllegalArgumentException("Argument \"fromWallet\" of type boolean does not support null values")
        }
        // The prefix is kept apart from the typed digits: with prefix "05" and digits "123456789",
        // submit sends "05123456789", 11 characters.
        uiState = MutableLiveData(
            UiState(
                isLoading = false,
                phoneNumber = "",
                isTermsAccepted = false,
                walletInfo = walletResponse,
                errorMessage = null,
                prefix = "05",
                maxLength = 9
            )
        )
    }

    /**
     * This must stay below the init block: property initializers run in source order, so declared
     * earlier it would capture the unassigned uiState.
     */
    @JvmField val currentState = uiState

    @JvmField val eventStore = MutableLiveData<WalletState>()
    val eventFlow = eventStore.distinctUntilChanged()

    /** Drops the error shown on the form, e.g. when the terms box is toggled. */
    fun clearError() {
        // Only the error is cleared; loading, phone and terms keep their values.
        uiState.updateValueWith { copy(errorMessage = null) }
    }

    fun onAction(intent: WalletIntent) {
        when (intent) {
            is LoadContract -> {
                val request = CustomerContractUseCase.ContractRequest()
                val observer = WalletCreateFlowConsumer(this, 1)
                // The disposable is tracked, so a contract request still running is handled by the
                // view model's own disposal.
                customerContractUseCase.execute(request, observer).let(::trackDisposable)
            }

            is OnPhoneNumberChanged -> {
                val phone = intent.phoneNumber
                uiState.updateValueWith {
                    copy(phoneNumber = phone)
                }
            }

            is OnTermsToggled -> {
                val accepted = intent.isAccepted
                uiState.updateValueWith {
                    copy(isTermsAccepted = accepted)
                }
            }

            is SubmitWallet -> {
                // With no state value, submit does nothing and no loading flag is set.
                val ui = currentState.getValue() ?: return
                uiState.updateValueWith {
                    // Loading is set before the request starts; the consumer is the code path that
                    // can clear it.
                    copy(isLoading = true, errorMessage = null)
                }
                // The request uses the snapshot read before the loading update; that update does
                // not change phone, prefix or terms.
                val request = WalletCreateUseCase.Request(
                    ui.prefix + ui.phoneNumber,
                    ui.isTermsAccepted
                )
                val observer = WalletCreateFlowConsumer(this, 0)
                walletCreateUseCase.execute(request, observer).let(::trackDisposable)
            }
        }
    }
}
