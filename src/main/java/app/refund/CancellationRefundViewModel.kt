/*
 * Sends either a cancellation or a refund request for the refund screen, choosing between them by
 * the step stored in the navigation arguments. The arguments are resolved lazily; init reads them
 * at once to copy their step into the shared RefundContext. Each request's disposable is tracked
 * by the base view model, and its result goes to a RefundRequestCallback.
 */
package app.refund

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.checkout.mapping.ArgumentsSupplier
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.order.PostSaleUseCase
import com.rallemex.rallemex.order.CancellationRefundArgs
import com.rallemex.shared.managers.AnalyticsManager
import event.EventStream
import kotlin.NoWhenBranchMatchedException
import livedata.asEventStream
import api.request.RequestFetcher
import api.retry.ApiResponseLoader
import cancellation.CancellationRefundFetcher
import api.retry.RefundImageUploader

class CancellationRefundViewModel(
    val analyticsManager: AnalyticsManager,
    val refundUseCase: ApiResponseLoader,
    val cancelUseCase: CancellationRefundFetcher,
    val orderUseCase: RefundImageUploader,
    val gateway: RequestFetcher,
    val postSaleUseCase: PostSaleUseCase,
    val stateHolder: RefundContext,
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {
    /**
     * The first read happens in init through getArgs, so the initializer runs while the view model
     * is being built.
     */
    val argsLazy = lazy(ArgumentsSupplier(savedStateHandle, 4))
    val stateLiveData = MutableLiveData(ViewState(null, null, null))
    val state = stateLiveData
    val events = MutableLiveData<Any>()
    val eventStream = events.asEventStream() as EventStream
    /**
     * It starts with empty strings, zero and nulls until something replaces it.
     */
    var viewModelState = ViewModelState("", 0, "", "", null, null, null)

    init {
        this.stateHolder.step = this.getArgs().page
    }

    /**
     * A CancelStep sends both arguments plus its cancellationType to the cancel use case.
     * ConfirmStep sends only the two arguments to the refund use case. Any other step throws
     * NoWhenBranchMatchedException.
     */
    fun requestRefund() {
        val page = this.getArgs().page
        if (page is CancelStep) {
            // For a CancelStep, getAction returns the same instance, so this reads that step's own
            // cancellationType.
            val request = CancellationRefundFetcher.Request(getArgs().p1, getArgs().p2, getArgs().page.getAction().cancellationType)
            val callback = RefundRequestCallback(this, 0)
            trackDisposable(this.cancelUseCase.execute(request, callback))
            return
        }
        if (page != ConfirmStep) {
            throw NoWhenBranchMatchedException()
        }
        val request = ApiResponseLoader.Request(this.getArgs().p1, this.getArgs().p2)
        val callback = RefundRequestCallback(this, 0)
        trackDisposable(this.refundUseCase.execute(request, callback))
    }

    /**
     * This is an unchecked cast of the lazy value, and the first call runs the lazy initializer.
     */
    fun getArgs(): CancellationRefundArgs {
        return this.argsLazy.value as CancellationRefundArgs
    }
}
