package app.htmlcontent

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.ui3.toLatestNonLoadingFlow
import com.rallemex.rallemex.network.usecases.contents.ContentRefundInfoGetUseCase

class RefundInfoViewModel(
    private val useCase: ContentRefundInfoGetUseCase
) : DisposableViewModel() {

    /**
     * Declared before flow, because flow is built from it during construction.
     */
    private val liveData = MutableLiveData()
    val flow = liveData.toLatestNonLoadingFlow()
}
