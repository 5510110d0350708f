/*
 * Drives the auth screen: exposes LiveData for contracts, contract-open actions, loading and
 * email-verification errors, and starts contract-fetch and registration requests. Each stream is a
 * MutableLiveData source paired with a distinctUntilChanged view for observers, so equal
 * consecutive values are not redelivered. openContract uses the cached selectedContract when
 * present and otherwise fetches contracts through an ActionHandler; register builds a
 * RegisterModel from form input, device id and stored preferences. Both requests are passed to
 * trackDisposable.
 */
package renvivo

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.camera.pipeline.ActionHandler
import app.contracts.ContractPayloadHelper
import app.model6.CustomerTrackingRequest
import app.callbacks4.DeviceInfo
import app.alerter.LegalPermissionUtils
import app.ui3.distinctUntilChanged
import app.ui3.setOrPostValue
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.corev2.extension.toLiveDataWithDefaults
import com.rallemex.data.models.CsContractModel

class AuthViewModel(
    appBehaviour: AppBehaviour,
    private val loginUseCase: LoginUseCase,
    val customerContractUseCase: CustomerContractUseCase,
    val registerUseCase: RegisterUseCase
) : DisposableViewModel() {

    val contractsSource = MutableLiveData<LoginType>()
    val contractsFlow = contractsSource.distinctUntilChanged()
    /**
     * Cached contract data; while it is null, openContract starts a fetch instead of emitting an
     * action.
     */
    var selectedContract: CsContractModel? = null
    val actionSource = MutableLiveData<OpenContractAction>()
    val actionFlow = actionSource.distinctUntilChanged()
    val loadingSource = MutableLiveData<Boolean>()
    val loadingFlow = loadingSource.distinctUntilChanged()
    val errorSource = MutableLiveData<EmailVerificationRequiredModel>()
    val errorFlow = errorSource.distinctUntilChanged()

    val generalSettingsSource = appBehaviour.generalSettings.toLiveDataWithDefaults(this)
    fun openContract(contractType: ContractsComponent.ContractType) {
        val contracts = selectedContract
        if (contracts == null) {

            // The fetch result goes to an ActionHandler that carries contractType; this call
            // neither emits on actionSource nor sets selectedContract.
            trackDisposable(
                customerContractUseCase.execute(
                    CustomerContractUseCase.ContractRequest(),
                    ActionHandler(22, this, contractType)
                )
            )
            return
        }
        // With cached contracts the payload is built at once and emitted as an OpenContractAction.
        val contractPayload = ContractPayloadHelper.build(contractType, contracts)
        actionSource.setOrPostValue(OpenContractAction(contractType, contractPayload))
    }

    fun register(email: String, typeId: Int?, senderName: String, isSenderNameVisible: Boolean, password: String?, savedCardId: Int?) {
        val customerTrackingRequest = CustomerTrackingRequest(DeviceInfo.deviceId)
        // The advert flag and campaign values come from stored preferences with null defaults, so
        // missing entries are sent as null; a missing savedCardId becomes 0.
        val model = RegisterModel(
            senderName,
            email,
            password,
            isSenderNameVisible,
            typeId,
            customerTrackingRequest,
            LegalPermissionUtils.preferences.getOrDefault(Boolean::class, "FbAdvert", null) as Boolean?,
            LegalPermissionUtils.preferences.getOrDefault(String::class, "utmSource", null) as String?,
            LegalPermissionUtils.preferences.getOrDefault(String::class, "utmCampaign", null) as String?,
            savedCardId ?: 0
        )

        // The ActionHandler receives the same model that is sent, so the result handling can use
        // the submitted data.
        trackDisposable(
            registerUseCase.execute(
                model,
                ActionHandler(21, this, model)
            )
        )
    }

}
