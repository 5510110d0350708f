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
import io.reactivex.disposables.Disposable
import app.model6.ReminderOrdersModel
import app.model6.ResourcesViewModel
import com.seltavel.codex.models.ReminderOrderItem
import com.seltavel.codex.models.ReminderPostModel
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

    val reminderListData = MutableLiveData<State>()
    val reminderList: LiveData<State> = reminderListData

    val eventData = MutableLiveData<Event>()
    val events = eventData.asLiveData()

    val paginationState = createEndlessScrollListener(::moreReminder)

    private var listDisposable: Disposable? = null

    fun getReminderList() {

        // Pagination restarts here because this call always reloads from page 1.
        paginationState.resetState()

        val header = listRepository.fetchPage(1)

        val ordersObservable = reminderRepository.getReminders(Unit)

        listDisposable?.let(disposables::remove)

        // combineLatest waits until the page, the reminders and the resources have each emitted
        // once, then re-emits on any change.
        val source = Observable
            .combineLatest(
                header,
                ordersObservable,
                appBehaviour.resources,
                Function3<ReminderOrdersModel, List<ReminderModel>, ResourcesViewModel, State> { page, reminders, resources ->
                    val orders = page.getItems().orEmpty()
                    // The card shows the first past order; more than one offers the full list.
                    State(orders, reminders, resources.reminderPageInformationTextValue, orders.size > 1)
                }
            )
            .subscribe(reminderListData::setValue)

        // Held so the subscription is disposed together with the view model.
        addDisposable(source)
        listDisposable = source
    }

    private fun moreReminder(page: Int) {
    }

    /**
     * The more-options sheet's choice for [reminder] (reminder_more_options): the first opens it
     * for editing, the second deletes it and reloads the list, the third changes nothing.
     */
    fun onMoreOptionSelected(reminder: ReminderModel, index: Int) {
        if (index == 0) eventData.value = Event("", reminder)
        if (index == 1) {
            addDisposable(
                reminderPagingUseCase.deleteReminder(reminder.id).subscribe({
                    eventData.value = Event(it.successMessage)
                    getReminderList()
                }, { })
            )
        }
    }

    /** Adds a reminder for the past [order]; the list reloads once it is saved. */
    fun addReminder(order: ReminderOrderItem) {
        addDisposable(
            reminderPostUseCase.execute(
                ReminderPostUseCase.Request(ReminderPostModel.fromOrderItem(order), ReminderPostUseCase.PageType.REMINDERS)
            ) { getReminderList() }
        )
    }

    /** What the list screen shows: past orders for the card, the reminders and the card's texts. */
    data class State(
        val orders: List<ReminderOrderItem>,
        val reminders: List<ReminderModel>,
        val title: String?,
        val showAll: Boolean
    )

    /** A message to show, or, with [edit], the reminder to open for editing. */
    data class Event(val message: String, val edit: ReminderModel? = null)
}
