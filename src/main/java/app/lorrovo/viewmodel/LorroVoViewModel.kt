package app.lorrovo.viewmodel

import androidx.lifecycle.AS
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.order.LorroVoIssuePostUseCase
import com.rallemex.shared.managers.AnalyticsManager
import util.distinctUntilChanged

public class LorroVoViewModel(
    oripuc: LorroVoIssuePostUseCase?,
    private val analyticsManager: AnalyticsManager
) : DisposableViewModel() {

    private val issueTrigger = AS<Unit>()

    /**
     * distinctUntilChanged drops an emission equal to the one before it, so repeated identical
     * values reach observers once.
     */
    private val issueState = issueTrigger.distinctUntilChanged()

    private val reminderState = AS<Any?>().distinctUntilChanged()

    private val statusState = AS<Any?>().distinctUntilChanged()
}
