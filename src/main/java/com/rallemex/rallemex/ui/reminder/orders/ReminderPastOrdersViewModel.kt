/*
 * Loads the first page of past orders and pairs it with the page's information text from the app
 * resources into one State. addReminder posts a reminder for an order tagged as coming from the
 * past-orders page and then reloads. Each reload replaces the previous subscription and stamps its
 * states with whether a reminder was just added.
 */
package com.rallemex.rallemex.ui.reminder.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import app.ui3.asLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.Disposable
import com.seltavel.codex.models.ReminderOrderItem as PastOrderReminder
import app.model6.ReminderOrdersModel
import app.model6.ResourcesViewModel
import com.seltavel.codex.models.ReminderPostModel
import app.ui.createEndlessScrollListener
import api.retry.ReminderPageUseCase
import app.base2.DisposableViewModel

class ReminderPastOrdersViewModel(
    private val listRepository: ReminderPageUseCase,
    private val reminderPostUseCase: ReminderPostUseCase,
    private val appBehaviour: AppBehaviour
) : DisposableViewModel() {

    val pastOrdersData = MutableLiveData<State>()
    val pastOrders: LiveData<State> = pastOrdersData

    val eventData = MutableLiveData<Event>()
    val events = eventData.asLiveData()

    val paginationState = createEndlessScrollListener { }

    private var pastOrdersDisposable: Disposable? = null

    /**
     * favouriteActionSuccess is captured once and copied into every State this subscription emits,
     * including re-emissions caused by resource changes.
     */
    fun get(favouriteActionSuccess: Boolean) {

        paginationState.resetState()

        // Drops the previous load before starting a new one, so only the latest subscription is
        // tracked.
        pastOrdersDisposable?.let(disposables::remove)

        val ordersSource = listRepository.fetchPage(1)

        // combineLatest emits only after both the page and the resources have emitted once.
        val source = Observable
            .combineLatest(
                ordersSource,
                appBehaviour.resources,
                BiFunction<ReminderOrdersModel, ResourcesViewModel, State> { page, resources ->
                    State(page.getItems().orEmpty(), resources.reminderPastOrderPageInformationTextValue, favouriteActionSuccess)
                }
            )
            .subscribe(pastOrdersData::setValue)

        pastOrdersDisposable = source
        addDisposable(source)
    }

    fun addReminder(reminder: PastOrderReminder) {
        // The callback reloads with true, which makes the fragment report an added reminder.
        addDisposable(
            reminderPostUseCase.execute(
                ReminderPostUseCase.Request(
                    ReminderPostModel.fromOrderItem(reminder),
                    ReminderPostUseCase.PageType.PAST_ORDERS
                )
            ) { get(true) }
        )
    }

    data class State(
        val orders: List<PastOrderReminder>,
        val reminderPageInformationText: String?,
        val reminderAdded: Boolean
    )

    data class Event(val message: String)
}
