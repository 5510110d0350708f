package reminderdashboard

import androidx.lifecycle.SavedStateHandle
import api.retry.ReminderListUseCase
import app.base2.DisposableViewModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase

/**
 * The view model of the reminder dashboard (view model key 84): the reminder list and post use
 * cases, the similar-last-visit widget use case, the ApiHandler and the saved state.
 */
class ReminderDashboardViewModel(
    val listUseCase: ReminderListUseCase,
    val reminderPostUseCase: ReminderPostUseCase,
    val similarLastVisitUseCase: SimilarLastVisitUseCase,
    val apiHandler: ApiHandler,
    val savedStateHandle: SavedStateHandle
) : DisposableViewModel()
