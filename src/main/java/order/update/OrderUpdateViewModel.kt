/*
 * Loads an order item for the update screen and turns it into list rows. submitOrderUpdate picks
 * one of two fetchers from the navigation params, and OrderItemConsumer is given this view model
 * to receive the answer. handleOrderItem then either emits an SMS verification event or stores the
 * hashed customer and item ids and publishes rows built by stateDecider. activateOrder and
 * confirmOrder send those stored ids, so they need a handled order first. Their success and the
 * results of other screens show a toast and reload the order, while removeAdditionalProduct edits
 * the shown rows without reloading.
 */
package order.update

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.order.update.OrderItemConsumer
import com.rallemex.rallemex.order.update.OrderUpdateFragmentParams
import com.rallemex.corev2.extension.toSingleEvent
import api.request.ApiFetcher
import api.request.ApiRequestExecutor
import api.request.CustomizationRepository
import api.request.OrderItemFetcher
import api.request.OrderItemLoader
import api.request.ProductInfoUseCase
import java.io.Serializable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model6.OrderUpdateModel
import order.update.OrderItemsState
import order.update.SmsVerificationAction
import app.callbacks3.Success
import app.datepicker.DatePickerResult
import io.reactivex.functions.Consumer

class OrderUpdateViewModel(
    private val updateUseCase: OrderItemFetcher,
    private val orderUseCase: ApiFetcher,
    val contractUseCase: CustomerContractUseCase,
    private val textResolver: UpdateTextResolver,
    val keepOrderUseCase: ProductInfoUseCase,
    private val orderDateUseCase: ApiRequestExecutor,
    /** Reserves the order item (the keep-order dialog's confirm, PersonalizeConsumer 3 takes the answer). */
    val orderStateUseCase: OrderItemLoader,
    private val orderCalendarUseCase: CustomizationRepository,
    private val orderActionUseCase: OrderActionUseCase,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    var title = ""
    /**
     * Hashed customer id stored by handleOrderItem; empty until an order without SMS verification
     * is handled.
     */
    var subtitle = ""
    /**
     * Warning message of the last handled order, stored by handleOrderItem.
     */
    var errorMessage = ""

    // Required navigation argument, read from the saved state
    private val params: OrderUpdateFragmentParams = run {
        // A missing key fails at construction, so no instance exists without params.
        if (!savedStateHandle.contains("params")) {
            throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(OrderUpdateFragmentParams::class.java) &&
            !Serializable::class.java.isAssignableFrom(OrderUpdateFragmentParams::class.java)
        ) {
            throw UnsupportedOperationException(
                OrderUpdateFragmentParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A stored null also throws, so params is never null once built.
        savedStateHandle.get<OrderUpdateFragmentParams>("params")
            ?: throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
    }

    /**
     * Public because the extension functions below write it; observers read it through direction.
     */
    val directionMutable = MutableLiveData<OrderItemsState>()
    val direction: LiveData<OrderItemsState> = directionMutable

    val eventLiveData = MutableLiveData<AdditionalProductEvent>()
    val events = eventLiveData.toSingleEvent()

    /** Decides the list's rows from each loaded order. */
    val stateDecider = OrderUpdateStateDecider(textResolver)

    /** The loaded order's item, which the activate and confirm calls name (with the customer, [subtitle]). */
    var orderItemId = ""

    /** The order the screen was opened for: the first token of its params (p1). */
    val orderId: String
        get() = params.p1

    fun activateOrder() = runOrderAction(activate = true)

    fun confirmOrder() = runOrderAction(activate = false)

    /**
     * Both actions send the same stored ids and differ only in the activate flag; before an order
     * is handled, both ids are empty strings.
     */
    private fun runOrderAction(activate: Boolean) {
        val request = OrderActionUseCase.Request(orderItemId, subtitle, activate)
        // On success, the use case's message is toasted and the order is loaded again.
        trackDisposable(orderActionUseCase.execute(request, Consumer { onOrderChanged(it.successMessage) }))
    }

    /**
     * Results from other screens carry no message, so an empty one is passed and only the reload
     * matters.
     */
    fun onCardMessageResult(result: Success) = onOrderChanged("")

    fun onWhereToGoResult(result: Parcelable) = onOrderChanged("")

    fun onSenderInfoResult(result: Parcelable) = onOrderChanged("")

    fun onDatePickerResult(result: DatePickerResult) = onOrderChanged(result.message)

    /** Shows [message] (none when empty) and loads the order again, so the list shows the change. */
    private fun onOrderChanged(message: String) {
        eventLiveData.value = SuccessToastAction(message)
        submitOrderUpdate(shouldAddRedLocationItem = false)
    }

    fun submitOrderUpdate(shouldAddRedLocationItem: Boolean) {
        val params = params
        val first = params.p1
        val key = params.p2

        // Both p1 and p2 must be non-empty to load by order id and key; for example, p1 "A1" with
        // an empty p2 falls through to loading by params.orderItemId.
        if (first.length > 0 && key.length > 0) {
            val request = ApiFetcher.Request(
                params.p1,
                key, shouldAddRedLocationItem
            )
            orderUseCase.execute(request, OrderItemConsumer(this))
            // Stops the item-id fetch from also running.
            return
        }
        val request = OrderItemFetcher.Request(
            params.orderItemId,
            shouldAddRedLocationItem
        )
        updateUseCase.execute(request, OrderItemConsumer(this))
    }

}

/**
 * viewModelScope runs on the main thread, so LiveData values are set directly; when verification
 * is required, the stored ids and rows keep their old values.
 */
fun OrderUpdateViewModel.handleOrderItem(orderItem: OrderUpdateModel) = viewModelScope.launch {
    if (orderItem.smsVerificationRequired) {
        eventLiveData.value = SmsVerificationAction(orderItem.phoneNumber, orderItem.customerIdHashed)
    } else {
        subtitle = orderItem.customerIdHashed
        orderItemId = orderItem.orderItemIdHashed
        errorMessage = orderItem.warningMessage
        val products = stateDecider.decideState(orderItem)
        directionMutable.value = OrderItemsState(products)
    }
}

fun OrderUpdateViewModel.removeAdditionalProduct(productId: Int) = viewModelScope.launch {

    // Works on a copy of the shown rows, or on an empty list when none is shown.
    val items = (direction.value?.list ?: emptyList()).toMutableList()

    // With no basic-info row, the coroutine ends and nothing is published.
    val productIndex = withContext(Dispatchers.Default) {
        items.indexOfFirst { it is OrderBasicInfoState }
    }.takeIf { it != -1 } ?: return@launch

    val info = items[productIndex] as OrderBasicInfoState
    // Removes every item with productId; if none remain, additional becomes null. For example,
    // items 4 and 7 minus 7 leave [4], and a lone 7 leaves null.
    val additional = info.additionalProductState?.let {
        val filtered = withContext(Dispatchers.Default) {
            it.items.filter { item -> item.id != productId }
        }
        it.copy(items = filtered)
    }?.takeIf { it.items.isNotEmpty() }

    // Rebuilds the row in the same position, keeping its state.
    items[productIndex] = OrderBasicInfoState(info.state, additional)
    // Only publishes the updated list while a list is already shown
    directionMutable.value = items.takeIf { directionMutable.value != null }?.let { OrderItemsState(it) }
}
