package app.lorrovo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.order.LorroVoIssuePostUseCase
import com.rallemex.shared.managers.AnalyticsManager
import util.distinctUntilChanged

public class LorroVoViewModel(
    oripuc: LorroVoIssuePostUseCase?,
    private val analyticsManager: AnalyticsManager
) : DisposableViewModel() {

    private val issueTrigger = MutableLiveData<Unit>()

    /**
     * distinctUntilChanged drops an emission equal to the one before it, so repeated identical
     * values reach observers once.
     */
    private val issueState = issueTrigger.distinctUntilChanged()

    private val reminderState = MutableLiveData<Any?>().distinctUntilChanged()

    private val statusState = MutableLiveData<Any?>().distinctUntilChanged()
}
