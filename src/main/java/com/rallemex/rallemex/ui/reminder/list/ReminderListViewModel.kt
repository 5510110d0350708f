package com.rallemex.rallemex.ui.reminder.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.shared.managers.AnalyticsManager
import app.ui3.asLiveData
import io.reactivex.Observable
import io.reactivex.functions.Function3
import app.model6.ReminderOrdersModel
import app.ui.createEndlessScrollListener
import api.request2.ReminderRepository
import api.request2.ResponseFetcher
import api.retry.ReminderPageUseCase
import app.base2.DisposableViewModel

class ReminderListViewModel(
    private val listRepository: ReminderPageUseCase,
    private val reminderRepository: ReminderRepository,
    private val appBehaviour: AppBehaviour,
    private val reminderPostUseCase: ReminderPostUseCase,
    val reminderPagingUseCase: ResponseFetcher,
    val analyticsManager: AnalyticsManager
) : DisposableViewModel() {

    val reminderListData = MutableLiveData<List<ReminderModel>>()
    val reminderList: LiveData<List<ReminderModel>> = reminderListData

    val eventData = MutableLiveData<Any>()
    val events = eventData.asLiveData()

    val paginationState = createEndlessScrollListener(::moreReminder)

    fun getReminderList() {

        // Pagination restarts here because this call always reloads from page 1.
        paginationState.resetState()

        val header = listRepository.fetchPage(1)

        val ordersObservable = reminderRepository.getReminders(Unit)

        // combineLatest waits until the page, the reminders and the resources have each emitted
        // once, then re-emits on any change. Only the reminders reach the list; the other two just
        // gate and retrigger it.
        val source = Observable
            .combineLatest(
                header,
                ordersObservable,
                appBehaviour.resources,
                Function3<ReminderOrdersModel, List<ReminderModel>, Any, List<ReminderModel>> { _, reminders, _ ->
                    reminders
                }
            )
            .subscribe(reminderListData::setValue)

        // Held so the subscription is disposed together with the view model.
        addDisposable(source)
    }

    private fun moreReminder(page: Int) {
    }
}
