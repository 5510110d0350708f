/*
 * Backs the account information screen: it loads the customer's account, saves edits, deactivates
 * or restores the account, updates the privacy policy version and opens contract texts. Each use
 * case result arrives in a callback registered through attach, and most callbacks push their value
 * into a private holder that the screen sees either as LiveData or as a single event. The contract
 * is loaded only when no copy is cached, so openContract and loadContract call each other: a call
 * with nothing cached triggers the load, and the callback stores the contract and retries. A
 * successful save also publishes the customer to shared app state and the local cache.
 */
package com.rallemex.rallemex.ui.userinfo

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.CustomerInfoBaseModel
import com.rallemex.rallemex.network.model.UserInfoRequest
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerDeactivatePostUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoPutUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import com.rallemex.rallemex.network.usecases.customer.UpdatePrivacyPolicyVersionUseCase
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.extension.toOptional
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.CsContractModel
import app.model6.AccountInfoModel
import app.model6.AccountInfoResponse
import app.model6.GeneralSettingsModel
import com.rallemex.rallemex.network.model.CustomerType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.data.local.LocalKeys as CacheKey
import unnamed.LiveDataHolder
import unnamed.LocalRepository
import com.base.helper.analytics.SegmentManager
import unnamed.buildPayload
import androidx.lifecycle.map

class UserInfoViewModel(
    private val customerInfoUseCase: CustomerInfoUseCase,
    private val customerInfoPutUseCase: CustomerInfoPutUseCase,
    private val customerContractUseCase: CustomerContractUseCase,
    private val updatePrivacyPolicyVersionUseCase: UpdatePrivacyPolicyVersionUseCase,
    private val analyticsManager: AnalyticsManager,
    private val localRepo: LocalRepository,
    private val appBehaviour: AppBehaviour,
    private val customerDeactivatePostUseCase: CustomerDeactivatePostUseCase,
    private val segmentManager: SegmentManager
) : CSViewModel() {
    /**
     * Stays null until the first contract response arrives; openContract checks it to decide
     * whether a request is needed.
     */
    private var contract: CsContractModel? = null

    private val customerInfo = LiveDataHolder<AccountInfoModel>()
    val customerInfoLiveData = customerInfo.toLiveData()

    private val deactivateInfo = LiveDataHolder<Any?>()
    val deactivateEvent = deactivateInfo.toSingleEvent()

    private val privacyPolicyInformation = LiveDataHolder<Any>()
    val privacyPolicyEvent = privacyPolicyInformation.toSingleEvent()

    private val openContractInfo = LiveDataHolder<OpenContractAction>()
    val contractActionEvent = openContractInfo.toSingleEvent()

    private val userInfoLiveData = LiveDataHolder<AccountInfoResponse>()
    val accountInfo = userInfoLiveData.toLiveData()

    // Ayarlardaki showCloseAccountButtonAppPlatformTypes değerlerinin içinde 2 varsa true.
    private val closeButtonData = LiveDataHolder<List<Int>?>()
    /**
     * A null list maps to false because null == true is false.
     */
    val closeButtonVisibility = closeButtonData.map { data ->
        data?.contains(2) == true
    }

    // Holds Event once a save was answered with a phone verification request.
    private val versionData = LiveDataHolder<Event>()
    val versionState = versionData.toLiveData()

    /**
     * Exposed as the holder itself rather than wrapped like the other holders, so callers outside
     * can also set it.
     */
    val generalSettingsState = LiveDataHolder<GeneralSettingsModel>()

    init {
        // Each general settings emission updates the close-button data first and then the settings
        // state.
        attach(
            appBehaviour.generalSettings.subscribe {
                closeButtonData.setValue(it.settings.showCloseAccountButtonAppPlatformTypes)
                generalSettingsState.setValue(it)
            }
        )
    }

    /**
     * Called only by openContract when nothing is cached; after storing the response, the callback
     * re-enters openContract, which now takes the cached branch.
     */
    private fun loadContract(contractType: ContractsComponent.ContractType) {
        attach(
            customerContractUseCase.execute(CustomerContractUseCase.ContractRequest()) { contractResponse ->
                contract = contractResponse
                openContract(contractType)
            }
        )
    }

    fun trackAccountScreen() {
        analyticsManager.trackAccountInfo()
    }

    fun updatePrivacyPolicy() {
        attach(
            updatePrivacyPolicyVersionUseCase.execute(Unit) {
                privacyPolicyInformation.setThreadingValue(it)
            }
        )
    }

    /**
     * For example, a first call with CORPORATE finds contract null and loads it; the callback
     * stores the contract and calls this again, which emits an OpenContractAction whose payload is
     * built from that contract. Later calls emit at once without any request.
     */
    fun openContract(contractType: ContractsComponent.ContractType) {
        contract?.let {
            openContractInfo.setThreadingValue(OpenContractAction(contractType, contractType.buildPayload(it)))
        } ?: kotlin.run { loadContract(contractType) }
    }

    /**
     * With true it records the approval event and sends a restore request; the default false
     * records the button click. The response's data reaches the screen through deactivateEvent.
     */
    fun deactivateAccount(restoringAccount: Boolean = false) {
        if (restoringAccount) segmentManager.sendDeactivationApproved() else segmentManager.sendDeactivateButtonClick()
        attach(
            customerDeactivatePostUseCase.execute(CustomerDeactivatePostUseCase.Request(restoringAccount)) {
                deactivateInfo.setValue(it.data)
            }
        )
    }

    fun fetchCustomerInfo() {
        attach(
            customerInfoUseCase.execute(UserInfoRequest(true)) {
                // The result is unwrapped with get before it is posted to customerInfoLiveData,
                // which resolveContractType later reads.
                customerInfo.setThreadingValue(it.get())
            }
        )
    }

    /**
     * Reached only from updateCustomerInfo. The verification check comes first, so on that path no
     * analytics is sent, nothing is cached and accountInfo keeps its previous value.
     */
    private fun onAccountInfoLoaded(response: AccountInfoResponse) {
        // The server asks for a verified phone before it takes the update: the screen opens the
        // phone verification and saves again once it succeeded.
        if (response.isShowPhoneVerifyValue) {
            versionData.setThreadingValue(Event)
            return
        }
        // The non-null assertion relies on the response carrying a customer whenever no phone
        // verification is requested; a null customer throws here.
        val customer = response.customerValue!!
        if (customer.shouldSendCompanyName) {
            analyticsManager.trackAccountInfo("company_name")
        } else {
            analyticsManager.trackAccountInfo()
        }

        // Shared state is updated before the cache writes and before the screen sees the response.
        appBehaviour.customerInfo.accept(customer.toOptional())

        // Kayıtlı değer farklıysa güncellenir
        localRepo.putIfChanged(CacheKey.CUSTOMER_EMAIL, customer.email ?: "")
        localRepo.putIfChanged(CacheKey.USERNAME, customer.name ?: "")

        userInfoLiveData.setThreadingValue(response)
    }

    /** The phone must be verified before the customer info can be saved. */
    object Event

    /**
     * Emitted once per openContract call that finds a cached contract.
     */
    data class OpenContractAction(
        val contractType: ContractsComponent.ContractType,
        val payload: String
    )

    /**
     * If no customer has been loaded yet, the assertion throws inside runCatching, the error is
     * recorded to Crashlytics and no contract is opened. Corporate customers get the CORPORATE
     * contract; any other type gets SECRET_POLICY.
     */
    fun resolveContractType() {
        runCatching {
            customerInfoLiveData.value!!
        }.onSuccess {
            when (it.customerType) {
                CustomerType.Corporate -> openContract(ContractsComponent.ContractType.CORPORATE)
                else -> openContract(ContractsComponent.ContractType.SECRET_POLICY)
            }
        }.onFailure {

            val exception = it
                ?: IllegalStateException("safeCatching unknown error ${AccountInfoModel::class.simpleName}")

            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * The model is sent as is; all handling of the response is left to onAccountInfoLoaded.
     */
    fun updateCustomerInfo(model: CustomerInfoBaseModel) {
        attach(
            customerInfoPutUseCase.execute(model) {
                onAccountInfoLoaded(it)
            }
        )
    }
}
