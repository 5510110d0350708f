package app.htmlcontent

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.rallemex.network.usecases.contents.ContentRefundInfoGetUseCase
import io.reactivex.functions.Consumer

class RefundInfoViewModel(
    private val useCase: ContentRefundInfoGetUseCase
) : DisposableViewModel() {

    /**
     * Declared before flow, because flow is built from it during construction.
     */
    private val liveData = MutableLiveData<WebContent>()
    val flow = liveData.toSingleEvent()

    /** Loads the refund info; it is shown as inline content (its description), not as a URL. */
    fun getRefundInfo() {
        trackDisposable(useCase.execute(Unit, Consumer { model -> liveData.setValue(WebContent(model.title, model.description)) }))
    }
}
