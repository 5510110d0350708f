package order.update

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model6.OrderUpdateModel
import orderupdate.OrderBasicInfoState
import order.update.OrderItemsState
import order.update.OrderUpdateViewModel
import order.update.SmsVerificationAction

/**
 * When SMS verification is required, only the event is sent; subtitle, error message and list keep
 * their old values.
 */
fun OrderUpdateViewModel.handleOrderItem(orderItem: OrderUpdateModel) = viewModelScope.launch {
    if (orderItem.isSmsVerificationRequired) {
        eventLiveData.value = SmsVerificationAction(orderItem.orderId, orderItem.errorMessage)
    } else {
        subtitle = orderItem.status
        errorMessage = orderItem.errorMessage
        val products = stateDecider.decideState(orderItem)
        directionMutable.value = OrderItemsState(products)
    }
}

fun OrderUpdateViewModel.removeAdditionalProduct(productId: Int) = viewModelScope.launch {

    // Works on a copy so the currently published list is not changed in place.
    val items = (direction.value?.list ?: emptyList()).toMutableList()

    // Without an OrderBasicInfoState entry, nothing is published.
    val productIndex = withContext(Dispatchers.Default) {
        items.indexOfFirst { it is OrderBasicInfoState }
    }.takeIf { it != -1 } ?: return@launch

    val info = items[productIndex] as OrderBasicInfoState
    val additional = info.additionalProductState?.let {
        val filtered = withContext(Dispatchers.Default) {
            it.items.filter { item -> item.id != productId }
        }
        it.copy(items = filtered)
    }?.takeIf { it.items.isNotEmpty() }

    items[productIndex] = OrderBasicInfoState(info.state, additional)
    // Only publishes the updated list while a list is already shown
    directionMutable.value = items.takeIf { directionMutable.value != null }?.let { OrderItemsState(it) }
}
