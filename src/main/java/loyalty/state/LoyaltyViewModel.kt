/*
 * Holds the loyalty screen's header state and navigation events as LiveData. At construction it
 * subscribes through tabsUseCase, converts each result with toHeaderState and sets it on
 * headerState. The subscription handle is passed to trackDisposable.
 */
package loyalty.state

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.tablist.TabsUseCase
import app.ui3.distinctUntilChanged
import com.base.helper.analytics.SegmentManager
import reflect.annotations.ByteWriter

class LoyaltyViewModel(
    tabsUseCase: TabsUseCase,
    private val repository: ByteWriter,
    segmentManager: SegmentManager
) : DisposableViewModel() {

    val headerState: MutableLiveData<HeaderState> = MutableLiveData()

    /**
     * This is the same object as headerState, not a separate copy, so writes through either name
     * reach the same observers.
     */
    val headerStateView: MutableLiveData<HeaderState> = headerState

    val loyaltyInfoLiveData: MutableLiveData<NavigateEvent> = MutableLiveData()

    val loyaltyInfoStateFlow = loyaltyInfoLiveData.distinctUntilChanged()

    init {
        tabsUseCase
            .execute(Unit) { headerState ->
                this.headerState.setValue(headerState.toHeaderState())
            }
            .let(::trackDisposable)
    }

}
