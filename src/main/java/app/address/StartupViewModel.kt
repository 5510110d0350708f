/*
 * Starts a card-info request as soon as it is created and exposes loading, result and address
 * LiveData to its observers.
 */
package app.address

import androidx.lifecycle.MutableLiveData
import app.analytics5.FirebaseEventTracker
import app.base2.DisposableViewModel
import app.checkout.mapping.ResultConsumer
import app.payment.cardinfo.CardInfoUseCase
import app.ui3.distinctUntilChanged
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import app.model6.ReceiverAddressModel
import com.rallemex.rallemex.network.model.Address
import unnamed.CallResult

class StartupViewModel(
    val useCase: CardInfoUseCase,
    val appBehaviour: AppBehaviour,
    val eventTracker: FirebaseEventTracker,
    val segmentManager: SegmentManager
) : DisposableViewModel() {

    val loadingLiveData = MutableLiveData<Boolean?>()
    /**
     * The very object loadingLiveData is, not a distinct view, so it carries every value set
     * there.
     */
    val loadingState = loadingLiveData

    val resultLiveData = MutableLiveData<Pair<Boolean, ReceiverAddressModel>?>()
    val resultFlow = resultLiveData.distinctUntilChanged()

    // The address loaded for the where-to-go sheet.
    val addressResult = MutableLiveData<CallResult<Address>>()

    init {
        // Runs once per instance, with request argument 0 and a ResultConsumer given true and this
        // model.
        trackDisposable(
            useCase.execute( CardInfoUseCase.Request(0), ResultConsumer(
                true, this@StartupViewModel
            ))
        )
    }


}
