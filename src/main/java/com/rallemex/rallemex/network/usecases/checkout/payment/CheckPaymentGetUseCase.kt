/*
 * Checks a payment with the server and turns the reply into a PaymentResult for the UI. execute
 * sends the request fields to the API and retries retryable failures after a fixed delay, then
 * hands off to the ApiHandler's retry flow. It maps the response through ResponseMapper and then
 * mapper, and reports errors to the handler. The call runs on the IO scheduler and results arrive
 * on the Android main thread, with LoadingTransformer wrapping the subscription in MAIN loading
 * events.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CheckPayment
import app.payment.result.PaymentResult
import app.payment.result.PaymentSuccess
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCard
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper

class CheckPaymentGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CheckPaymentRequest, PaymentResult>() {

    override fun execute(
        request: CheckPaymentRequest
    ): Observable<PaymentResult> {
        // The retry closure captures this counter, so each execute call has its own, but every
        // resubscription of the returned Observable shares it.
        var retryCount = 0
        val maxAttempts = 5
        val isRetryEnabled = true

        return csApi.checkPayment(
            request.orderToken,
            request.paymentType,
            request.externalId,
            request.nonce,
            request.isCanceled
        )
            // Retryable errors are retried after a delay; once the attempts run out the counter is reset
            // and the handler's retry flow decides, falling back to the original error
            .retryWhen { flow ->
                flow.flatMap<Any>({ error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // Because of the pre-increment, the first four retryable failures each
                        // wait 2.5 seconds before resubscribing, and the fifth failure (count 5)
                        // takes the else branch.
                        if (++retryCount < maxAttempts && isRetryEnabled) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // runCatching only covers an exception thrown while getting the
                            // handler's retry stream. Resetting the counter first gives the next
                            // cycle a fresh set of attempts.
                            runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        Observable.error(error)
                    }
                }, Int.MAX_VALUE)
            }
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .map { mapper(request, it) }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    // Specialized Transformer for standard loading
    class LoadingTransformer<T>(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<T, T> {
        /**
         * Emits loading-started on subscribe and loading-finished on every later event. A success
         * therefore reports finished on onNext and again on completion, and an error reports it in
         * both doOnError and doOnTerminate.
         */
        override fun apply(upstream: io.reactivex.Observable<T>): ObservableSource<T> {
            return upstream
                .doOnSubscribe { handler.emitLoadingStarted(type) }
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doOnTerminate { handler.emitLoadingFinished(type) }
                .doOnDispose { handler.emitLoadingFinished(type) }
        }
    }

    companion object {

        internal fun mapper(request: CheckPaymentRequest, response: CheckPayment): PaymentResult {
            // A register-card result needs both the flag and the sign-up data. If the flag is set
            // but the data is null, the result is PaymentSuccess.
            return if (response.isShowRegisterCardValue && response.registerCardSignUpValue != null) {
                RegisterCard(
                    response.orderTokenValue,
                    0,
                    request.paymentType,
                    response.registerCardSignUpValue!!
                )
            } else {
                PaymentSuccess(
                    orderToken = response.orderTokenValue,
                    paymentTypeId = request.paymentType
                )
            }
        }
    }
}
