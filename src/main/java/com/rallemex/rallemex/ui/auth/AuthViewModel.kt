/*
 * Handles sign-in by email, Facebook or Google, account registration and contract display for the
 * auth screens, reporting each outcome through LiveData. Every request goes through a use case,
 * and the subscription it returns is handed to attach. Login and register both check whether the
 * server requires email verification. If it does, an EmailVerificationRequiredModel is emitted and
 * no user data is stored. Otherwise syncUserInformation saves the account's invoice info, cart and
 * favorites, and then a login or register event is emitted. Contracts are fetched once and kept in
 * contractModel, which later calls reuse.
 */
package com.rallemex.rallemex.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.favorites.FavoriteStore
import com.rallemex.rallemex.network.AppBehaviour
import app.model6.GeneralSettingsModel
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.corev2.extension.isNull
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.CsContractModel
import app.model6.CustomerTrackingRequest
import com.rallemex.rallemex.network.model.RegisterModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.alerter.LegalPermissionUtils
import unnamed.CartUtils
import app.contracts.ContractPayloadHelper
import unnamed.InvoiceInfoMapper
import app.callbacks4.DeviceInfo

class AuthViewModel(appBehaviour: AppBehaviour,
                    private val authUseCase: LoginUseCase,
                    private val customerContractUseCase: CustomerContractUseCase,
                    private val registerUseCase: RegisterUseCase) : CSViewModel() {

    /**
     * Written only by the subscription started in init, and read from outside only through
     * generalSettingsLiveData.
     */
    private val generalSettings = MutableLiveData<GeneralSettingsModel>()

    val generalSettingsLiveData: LiveData<GeneralSettingsModel> = generalSettings.toLiveData()

    /**
     * Each MutableLiveData below is written only inside this class and read through the event
     * built from it on the next line, which the capitalized getters expose.
     */
    private val loginResult = MutableLiveData<LoginType>()
    private val loginEvent = loginResult.toSingleEvent()
    private val contractAction = MutableLiveData<OpenContractAction>()
    private val contractEvent = contractAction.toSingleEvent()
    private val registerMessage = MutableLiveData<String?>()
    private val registerEvent = registerMessage.toSingleEvent()
    private val emailVerification = MutableLiveData<EmailVerificationRequiredModel>()
    private val emailVerificationEvent = emailVerification.toSingleEvent()

/**
 * Holds the fetched contracts, so openContract can build payloads without a new request; being a
 * public var, callers can also set or clear it.
 */
var contractModel: CsContractModel?=null

    val EmailVerificationEvent get() = emailVerificationEvent
    val LoginEvent get() = loginEvent
    val ContractEvent get() = contractEvent
    val RegisterEvent get() = registerEvent

    init {
        // Settings are subscribed on the computation scheduler and observed on the main thread,
        // and each emission replaces the current value.
        val subscription = appBehaviour.generalSettings.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    generalSettings.setThreadingValue(it)
                }

        attach(subscription)
    }

    fun login(type: LoginType) {
        attach(authUseCase.execute(type) {
            val model = it.loginResponse
            // Comparing with true treats a null flag like false, so a response without the flag
            // follows the normal sync-and-login path.
            if (model != null && model.emailVerificationRequired == true) {
                // The original LoginType is carried along with registerModel null and
                // isNewCustomer false, which tells the verification screen this came from a login.
                emailVerification.setThreadingValue(EmailVerificationRequiredModel(it.loginResponse?.emailConfirmationModel, null, isNewCustomer = false, loginType = type))
            } else {
                // User data is stored before postLoginType runs, so the saves are issued before
                // the login event is emitted.
                syncUserInformation(syncUserBasedResult = it.result)
                postLoginType(type)
            }
        })
    }

    fun loginWithEmail(email: String, password: String, orderId: Int? = null, verifyCode: String? = null) {
        // Each login variant adds the device id and passes the built LoginType to login; orderId
        // and verifyCode default to null.
        LoginType.EmailAndPassword(email, password, DeviceInfo.deviceId, orderId, verifyCode)
                .also { login(it) }
    }

    fun loginWithFacebook(token: String) {
        LoginType.Facebook(token, DeviceInfo.deviceId)
                .also { login(it) }
    }

    fun loginWithGoogle(token: String) {
        LoginType.Google(token, DeviceInfo.deviceId)
                .also { login(it) }
    }

    fun register(email: String, name: String, password: String, permission: Boolean, orderId: Int?, savedCardId: Int? = null) {
        // A missing savedCardId is sent as 0. The stored campaign values are read when register is
        // called.
        RegisterModel(name, email, password, permission, orderId, CustomerTrackingRequest(DeviceInfo.deviceId), LegalPermissionUtils.preferences.getOrDefault(Boolean::class, "FbAdvert", null) as Boolean?, LegalPermissionUtils.preferences.getOrDefault(String::class, "utmSource", null) as String?, LegalPermissionUtils.preferences.getOrDefault(String::class, "utmCampaign", null) as String?, savedCardId?: 0).run {
            // Inside run, this is the RegisterModel, so the view model's attach has to be
            // qualified.
            this@AuthViewModel.attach(registerUseCase.execute(this) {
                if (it.registerResponse.emailVerificationRequired == true) {
                    // The exact RegisterModel built above is passed on, and loginType is null
                    // because no login request was made.
                    emailVerification.setThreadingValue(EmailVerificationRequiredModel(it.registerResponse.emailConfirmationModel, registerModel = this, isNewCustomer = true, loginType = null))
                } else {
                    // On success register emits the server's success message, which may be null,
                    // instead of a LoginType.
                    syncUserInformation(syncUserBasedResult = it.syncUserBasedResult)
                    registerMessage.setThreadingValue(it.registerResponse.successMessage)
                }
            })
        }
    }

    private fun syncUserInformation(syncUserBasedResult: PostLoginUseCase.Result?) {
        // A null result returns without doing anything; each part is saved only when it is
        // present, and a null mapping from InvoiceInfoMapper skips the invoice save.
        syncUserBasedResult?.apply {
            accountInfoResponse?.let { InvoiceInfoMapper.toInvoiceInfoRequest(it)?.also { invoiceInfo -> CartUtils.saveInvoiceInfo(invoiceInfo) } }
            shoppingCartViewModel?.also { it.shoppingCart?.also { cart -> CartUtils.saveShoppingCart(cart) } }
            favoriteVariantCodes?.also { FavoriteStore.getInstance().setFavoriteVariantCodes(it) }
        } ?: return
    }

    // Contracts are fetched first when they have not been loaded yet
    fun openContract(contractType: ContractsComponent.ContractType) {
        if (contractModel.isNull()) {
            fetchContract(contractType)
        } else {
            // The payload is built from the cached contractModel for the requested type.
            OpenContractAction(
                    contractType,
                    ContractPayloadHelper.build(contractType, contractModel)
            ).also { contractAction.setThreadingValue(it) }
        }
        }

    fun fetchContract(contractType: ContractsComponent.ContractType) {
        // Each fetch sends a default ContractRequest; the reply replaces contractModel, and
        // openContract runs again with the same type to emit the action.
        attach(customerContractUseCase.execute(CustomerContractUseCase.ContractRequest()) {
            contractModel = it
            openContract(contractType)
        })
    }

    /**
     * Public, so a caller can emit a login event without making a login request.
     */
    fun postLoginType(loginType: LoginType) {
        loginResult.setThreadingValue(loginType)
    }

    data class OpenContractAction(val contractType: ContractsComponent.ContractType, val payload: String)
    /**
     * Exactly one of registerModel and loginType is set by this class: registerModel for
     * registration, loginType for login.
     */
    data class EmailVerificationRequiredModel(val emailConfirmationModel: SendConfirmationEmailResponse?, val registerModel: RegisterModel?, val isNewCustomer: Boolean, val loginType: LoginType?)
}
