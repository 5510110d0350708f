package com.rallemex.rallemex.ui.reminder.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.model6.ProductViewModel
import app.model6.ReminderOrderDetailBanner
import com.rallemex.rallemex.network.usecases.customer.CustomerReminderOrderDetailUseCase
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase
import com.rallemex.rallemex.network.usecases.widget.WidgetRequest
import com.seltavel.codex.models.ReminderModel
import com.seltavel.codex.models.ReminderOrderItem
import com.seltavel.codex.models.ReminderPostModel

/**
 * The reminder sheet of one past order: the order, its banner and products like it; [add] saves a
 * reminder for the order's delivery day.
 */
class ReminderProductsSheetViewModel(
    private val orderDetailUseCase: CustomerReminderOrderDetailUseCase,
    private val similarUseCase: SimilarLastVisitUseCase,
    private val reminderPostUseCase: ReminderPostUseCase,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    private val orderProductToken: String? = savedStateHandle["orderProductToken"]
    private val canAdd: Boolean = savedStateHandle["canAdd"] ?: false
    private val subTitle: String = savedStateHandle["subTitle"] ?: ""

    private val stateSource = MutableLiveData<State>()
    val viewState: LiveData<State> = stateSource

    private val eventSource = MutableLiveData<Event>()
    val event: LiveData<Event> = eventSource

    /** Loads the order detail, then the products like the ordered one. */
    fun get() {
        addDisposable(
            orderDetailUseCase.execute(orderProductToken) { detail ->
                val order = detail.orderItem
                val banner = detail.banner?.let { ReminderOrderDetailBanner(it.subheaderText, it.imageUrl, it.ratio, it.link) }
                val orderDetail = OrderDetail(
                    pastOrder = order?.let { PastOrder(it.productName, it.uiReadableDate, it.imagePath, it.productLink) },
                    banner = banner,
                    showBanner = banner != null
                )
                // The header is the order detail's subtitle, or the one the sheet was opened with.
                val header = detail.subTitle.ifEmpty { subTitle }
                stateSource.value = State(emptyList(), orderDetail, header, canAdd, Selection(order))
                addDisposable(
                    similarUseCase.execute(WidgetRequest.External(listOf(detail.productCode), 8))
                        .subscribe({ products -> stateSource.value = stateSource.value?.copy(products = products) }, { })
                )
            }
        )
    }

    /** Saves a reminder for the sheet's past order; nothing happens before it is loaded. */
    fun add() {
        val order = stateSource.value?.selection?.selectedItem() ?: return
        addDisposable(
            reminderPostUseCase.execute(
                ReminderPostUseCase.Request(ReminderPostModel.fromOrderItem(order), ReminderPostUseCase.PageType.PAST_ORDERS)
            ) { eventSource.value = Event(it) }
        )
    }

    /** The past order the sheet shows. */
    data class PastOrder(val productName: String, val orderDate: String, val imageUrl: String, val linkAlias: String?)

    data class OrderDetail(val pastOrder: PastOrder?, val banner: ReminderOrderDetailBanner?, val showBanner: Boolean)

    /** The order a reminder would be saved for. */
    class Selection(private val item: ReminderOrderItem?) {
        fun selectedItem(): ReminderOrderItem? = item
    }

    data class State(
        val products: List<ProductViewModel>,
        val orderDetail: OrderDetail,
        val header: String,
        val enabled: Boolean,
        val selection: Selection
    )

    /** A reminder was saved. */
    data class Event(val reminder: ReminderModel)
}
