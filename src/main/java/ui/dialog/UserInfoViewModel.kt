/*
 * Backs the user-info screen. It holds customer, update, deactivation, contract-opening, state and
 * error data in MutableLiveData sources, some exposed directly and some wrapped with
 * toSingleEvent. Use-case calls start here and their disposables go to trackDisposable. Their
 * results come back through consumers such as UserInfoEventConsumer and ContractLoadedConsumer,
 * which write into these sources. openContract fetches a contract only while the cached contract
 * is null.
 */
package ui.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerDeactivatePostUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoPutUseCase
import com.rallemex.rallemex.network.usecases.customer.UpdatePrivacyPolicyVersionUseCase
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.corev2.extension.toLiveDataWithDefaults
import com.rallemex.data.models.CsContractModel
import com.rallemex.shared.managers.AnalyticsManager
import io.reactivex.functions.Consumer
import app.contracts.ContractPayloadHelper
import app.model6.AccountInfoModel
import app.model6.AccountInfoResponse
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import events.LiveEvent
import com.rallemex.corev2.extension.toSingleEvent
import app.ui3.setOrPostValue
import loaders.ContractLoadedConsumer
import ui.widgets.InvokeAction
import app.base2.DisposableViewModel

class UserInfoViewModel(
    val customerInfoUseCase: CustomerInfoUseCase,
    val customerInfoPutUseCase: CustomerInfoPutUseCase,
    val contractUseCase: CustomerContractUseCase,
    val privacyPolicyVersionUseCase: UpdatePrivacyPolicyVersionUseCase,
    val analyticsManager: AnalyticsManager,
    val appBehaviour: AppBehaviour,
    val deactivateUseCase: CustomerDeactivatePostUseCase,
    val segmentManager: SegmentManager,
) : DisposableViewModel() {
    /**
     * Cached contract, which openContract reads to build payloads without fetching again.
     */
    var contract: CsContractModel? = null

    val customerSource = MutableLiveData<AccountInfoModel>()
    /**
     * This is the same MutableLiveData object as customerSource, not a read-only view of it.
     */
    val customer = customerSource

    val updateResponseSource = MutableLiveData<AccountInfoResponse>()
    val updateResponse = updateResponseSource

    val deactivateSource = MutableLiveData<Boolean>()
    val deactivateResult =
        deactivateSource.toSingleEvent() as LiveEvent<*>

    val resultSource = MutableLiveData<Any?>()
    val resultEvent =
        resultSource.toSingleEvent() as LiveEvent<*>

    val openContractSource = MutableLiveData<OpenContractAction>()
    val openContractEvent =
        openContractSource.toSingleEvent() as LiveEvent<*>

    val stateSource = MutableLiveData<Any?>()
    /**
     * Each value put into stateSource is mapped through CloseButtonVisibility before observers see
     * it.
     */
    val mappedState: LiveData<*> =
        stateSource.map(CloseButtonVisibility())

    /** The settings' app version, set on each settings emission (InvokeAction kind 14). */
    val versionSource = MutableLiveData<String?>()

    val errorSource = MutableLiveData<ErrorEvent>()
    val errorEvent =
        errorSource.toSingleEvent() as LiveEvent<*>

    /**
     * General settings as LiveData with defaults, created with this view model passed in.
     */
    val generalSettings =
        appBehaviour.generalSettings.toLiveDataWithDefaults(this) as MutableLiveData<*>

    /**
     * The subscription is tracked so it is disposed along with the view model's other disposables.
     */
    init {
        trackDisposable(
            appBehaviour.generalSettings.subscribe(
                Consumer { InvokeAction(14, this).invoke(it) },
            )
        )
    }

    /**
     * With a cached contract, the action is emitted at once. Otherwise the contract is fetched
     * and the requested type is handed to ContractLoadedConsumer.
     */
    fun openContract(type: ContractsComponent.ContractType) {
        // contract is read once into a local, so the null check and the payload build use the same
        // value.
        val current = contract
        if (current == null) {
            trackDisposable(
                contractUseCase.execute(
                    CustomerContractUseCase.ContractRequest(),
                    ContractLoadedConsumer(15, this, type),
                ),
            )
        } else {
            // A cached contract lets the payload be built synchronously from the requested type
            // and that contract.
            openContractSource.setOrPostValue(
                OpenContractAction(
                    contractType = type,
                    payload = ContractPayloadHelper.build(type, current),
                ),
            )
        }
    }

    /**
     * A forced call reports deactivation approval, and an unforced call reports a deactivate
     * button click. Both send Request(force), and the outcome reaches deactivateSource through
     * UserInfoEventConsumer kind 2.
     */
    fun deactivate(force: Boolean) {
        if (force) segmentManager.sendDeactivationApproved()
        else segmentManager.sendDeactivateButtonClick()
        trackDisposable(
            deactivateUseCase.execute(
                CustomerDeactivatePostUseCase.Request(force),
                UserInfoEventConsumer(this, 2),
            ),
        )
    }
}
