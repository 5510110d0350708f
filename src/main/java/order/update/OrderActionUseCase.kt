package order.update

import api.ApiService
import app.apihandler.retryTransformer
import app.core.AbstractSubscriber
import app.order2.ReserveOrderResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Activates an order item at once ([Request.activate]) or confirms it as it was prepared, with the
 * same retry, main loading state and error report as the other order use cases; the answer carries
 * the message to show.
 */
class OrderActionUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<OrderActionUseCase.Request, ReserveOrderResponse>() {

    data class Request(
        val orderItemToken: String,
        val customerToken: String,
        val activate: Boolean
    )

    override fun execute(request: Request): Observable<ReserveOrderResponse> {
        val call = if (request.activate) csApi.activateOrder(request.orderItemToken, request.customerToken)
        else csApi.confirmOrder(request.orderItemToken, request.customerToken)
        return call
            .compose(retryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.result }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doFinally { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
    }
}
