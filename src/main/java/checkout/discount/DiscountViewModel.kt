/*
 * Turns a cart returned for an applied code into a DiscountState.OnPostSuccess and publishes it on
 * a LiveData, which the sheet reads through flow.
 */
package checkout.discount

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.checkout.DiscountPostUseCase
import com.rallemex.rallemex.ui.checkout.discount.DiscountState
import app.model6.ShoppingCartViewModel

class DiscountViewModel(
    val postUseCase: DiscountPostUseCase
) : DisposableViewModel() {
    private val liveData = MutableLiveData<DiscountState>()
    val flow = liveData
        .distinctUntilChanged()

    /** The cart that the applied code returned goes to the sheet. */
    fun onDiscountResult(result: ShoppingCartViewModel) {
        // setValue must be called on the main thread.
        liveData.setValue(DiscountState.OnPostSuccess(result))
    }
}
