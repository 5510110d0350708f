/*
 * Sends a wallet top-up as a balance API call and reports the outcome as a stream of Response
 * items delivered on the main thread. pay maps the Request into card and balance bodies and
 * retries retryable failures. It turns any remaining error into a Response item instead of an
 * error signal. The api handler is told when loading starts and, unless the customer is blocked,
 * when it ends.
 */
package app.payment

import api.ApiService
import app.apihandler.RETRY_DELAY_MILLIS
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.BalanceRequest
import app.model6.BalanceResponse
import app.model6.CreditCardRequest
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PaymentUseCase(val csApi: ApiService, val apiHandler: ApiHandler) : AbstractSubscriber<Any, Any>() {

    /**
     * Carries either the failure or the balance data; onErrorReturn fills only error.
     */
    data class Response(val error: Throwable? = null, val data: BalanceResponse? = null)

    data class Request(
        val amount: Double,
        val cardNumber: String,
        val cardMonth: String,
        val cardYear: String,
        val cardCvv: String,
        val selectedCardId: Int,
        val isRegisteredCard: Boolean
    )

    fun pay(request: Request): Observable<Response> {

        val cardRequest = CreditCardRequest(
            number = request.cardNumber,
            month = request.cardMonth,
            year = request.cardYear,
            cvv = request.cardCvv,
            selectedCardId = request.selectedCardId
        )

        val balanceRequest = BalanceRequest(
            amount = request.amount,
            creditCard = cardRequest,
            registerCard = request.isRegisteredCard
        )

        // Retryable errors are retried up to five times, then the api handler decides whether to resubscribe
        var retryCount = 0
        return csApi.addWalletBalance(balanceRequest)
            .compose(ObservableTransformer<ApiResponse<BalanceResponse>, ApiResponse<BalanceResponse>> { observable ->
                ObservableRetryWhen(observable, Function<Observable<Throwable>, ObservableSource<*>> { errors ->
                    errors.flatMap<Any?>({ error ->
                        if (RetryUtils.isRetryable(error)) {
                            // retryCount is created once per pay call and shared by every
                            // resubscription of the returned stream. Errors one to four each wait
                            // RETRY_DELAY_MILLIS, and the fifth goes to the api handler.
                            if (++retryCount < 5) {
                                val unit = TimeUnit.MILLISECONDS
                                Observable.timer(RETRY_DELAY_MILLIS, unit)
                            } else {
                                // The counter is reset before the handler is asked, so a further
                                // round starts again from zero. If getDebouncedRetry throws, the
                                // original error is emitted instead.
                                val retrySignal: Flowable<*> = runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                                ObservableFromPublisher(retrySignal)
                            }
                        } else {
                            // Non-retryable errors end the retry loop and reach onErrorReturn
                            // below.
                            Observable.error(error)
                        }
                    }, Int.MAX_VALUE)
                })
            })
            .map { it.data }
            .map { apiResult -> Response(data = apiResult) }
            .onErrorReturn { Response(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { apiHandler.emitLoadingStarted() }
            .doOnNext {
                // Failures arrive here as a Response with null data, so customerBlocked is null
                // and loading is still finished. Only a blocked customer leaves loading open.
                if (it.data?.customerBlocked != true) {
                    apiHandler.emitLoadingFinished()
                }
            }
            .doOnError { apiHandler.emitLoadingFinished() }
    }

    /**
     * A request that is not a Request fails with ClassCastException before any call is made.
     */
    override fun execute(request: Any): Observable<out Any> {
        return pay(request as Request)
    }
}
