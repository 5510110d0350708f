/*
 * Exposes one single-event LiveData, stateFlow, created from an empty MutableLiveData. The
 * constructor's use case and analytics manager are not stored as properties.
 */
package app.refund

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.order.LorroVoIssuePostUseCase
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.corev2.extension.toSingleEvent

class ReminderIssueViewModel(
    oripuc: LorroVoIssuePostUseCase,
    analyticsManager: AnalyticsManager,
) : DisposableViewModel() {
    val stateFlow = MutableLiveData<Any>().toSingleEvent()
}
