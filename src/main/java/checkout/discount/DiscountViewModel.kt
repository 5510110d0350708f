package checkout.discount

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.checkout.DiscountPostUseCase

class DiscountViewModel(
    private val postUseCase: DiscountPostUseCase
) : DisposableViewModel() {
    private val liveData = MutableLiveData<Unit>()
    /**
     * Observers read this, not liveData, so a value equal to the previous one is not passed on
     * again.
     */
    val flow = liveData
        .distinctUntilChanged()
}
