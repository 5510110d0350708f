/*
 * Keeps screen state as private MutableLiveData sources, each exposed through
 * distinctUntilChanged. A reminder message is pushed with showReminder, and a shown status message
 * is reset to null with clearStatus.
 */
package app.lorrovo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.order.LorroVoIssuePostUseCase
import com.rallemex.shared.managers.AnalyticsManager
import app.ui3.distinctUntilChanged

public class LorroVoViewModel(
    oripuc: LorroVoIssuePostUseCase?,
    private val analyticsManager: AnalyticsManager
) : DisposableViewModel() {

    private val issueTrigger = MutableLiveData<NavDirections>()

    val issueState = issueTrigger.distinctUntilChanged()

    private val reminderSource = MutableLiveData<String?>()

    val reminderState = reminderSource.distinctUntilChanged()

    fun showReminder(message: String?) {
        // This uses setValue, so it must run on the main thread; LiveData throws otherwise.
        // clearStatus has the same requirement.
        reminderSource.value = message
    }

    private val statusSource = MutableLiveData<String?>()

    /** The status message; cleared once shown, so it is not shown again. */
    val statusState = statusSource.distinctUntilChanged()

    fun clearStatus() {
        statusSource.value = null
    }
}
