package loyalty.state

import androidx.lifecycle.AS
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

    val headerState: AS<HeaderState> = AS()

    /**
     * Same instance as headerState, exposed under a second name.
     */
    val headerStateView: AS<HeaderState> = headerState

    val loyaltyInfoLiveData: AS<NavigateEvent> = AS()

    val loyaltyInfoStateFlow = loyaltyInfoLiveData.distinctUntilChanged()

    init {
        // Each header from tabsUseCase replaces headerState, and the subscription is tracked with
        // the view model.
        tabsUseCase
            .execute(Unit) { headerState ->
                this.headerState.k(headerState)
            }
            .let(::trackDisposable)
    }

}
