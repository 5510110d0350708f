/*
 * Keeps order sort state in a private OrderViewModelState and publishes states through
 * stateLiveData, which starts with no value.
 */
package app.orders2

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.products.ProductGetOrderFilterUseCase

class OrderViewModel(
    private val productGetOrderFilterUseCase: ProductGetOrderFilterUseCase,
) : DisposableViewModel() {
    private var _state = OrderViewModelState()
    private val _stateLiveData = MutableLiveData<OrderViewModelState>()
    val stateLiveData: MutableLiveData<OrderViewModelState>
        get() = _stateLiveData
}
