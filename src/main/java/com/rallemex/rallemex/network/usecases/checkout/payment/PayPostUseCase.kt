/*
 * Submits a checkout payment to the API and turns the reply into a single PaymentResult that tells
 * the caller which step comes next. execute runs the call on the IO scheduler, retries retryable
 * network errors through RetryTransformer, maps the response body with mapResponse, logs an
 * analytics event when the request registers a card, hands errors to ApiHandler and delivers on
 * the Android main thread. Two layers of loading hooks wrap this work. One wraps the raw API call
 * and one wraps the final result; each signals started on subscribe and finished on item, error
 * and termination.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import java.util.concurrent.TimeUnit

import android.os.Parcelable

import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCard
import com.rallemex.rallemex.network.usecases.checkout.payment.states.SmsVerification
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.shared.managers.AnalyticsManager

import app.core.AbstractSubscriber
import app.apihandler.isRetryableError
import app.payment.result.BlockedState
import app.payment.result.CouponError
import app.payment.result.CreditCardExpirationVerify
import app.payment.result.PaymentResult
import app.payment.result.ShowPhoneVerify
import app.payment.result.PaymentSuccess
import app.payment.result.ThreeDs
import app.model6.PayRequestModel
import app.model6.PayResponse
import api.ApiService

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

import kotlinx.parcelize.Parcelize

class PayPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val analyticsManager: AnalyticsManager,
) : AbstractSubscriber<PayPostUseCase.Request, PaymentResult>() {

    /**
     * Parcelable so the whole request can be stored and passed on; SmsVerification carries a copy
     * of it holding the server's order token.
     */
    @Parcelize
    data class Request(val payRequest: PayRequestModel, val method: PaymentTypeItem, val price: PriceViewModel, val orderToken: String) : Parcelable

    /**
     * handleError sits before observeOn, so it runs on whatever thread the upstream failed on. The
     * loading hooks added by compose and the subscriber's callbacks receive items and errors on
     * the main thread.
     */
    override fun execute(request: Request): Observable<PaymentResult> =
        Observable.just(PaymentTypes.getByType(request.method.id))
            .subscribeOn(Schedulers.io())
            .flatMap { _: PaymentTypes -> fetchPayment(request) }
            .doOnNext { reportActiveCreditCard(request, it) }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ResultLoadingTransformer(apiHandler, LoadingState.Type.MAIN))

    /**
     * Ends the result-level loading state as soon as a PaymentResult is emitted.
     */
    private class HideResultLoadingOnNext(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) : Function1<PaymentResult, Unit> {
        override fun invoke(response: PaymentResult) {
            apiHandler.emitLoadingFinished(loadingType)
        }
    }

    /**
     * Starts the result-level loading state when the subscription is made.
     */
    private class ShowResultLoadingOnSubscribe(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) : Function1<Disposable, Unit> {
        override fun invoke(disposable: Disposable) {
            apiHandler.emitLoadingStarted(loadingType)
        }
    }

    /**
     * Ends the result-level loading state when the flow fails.
     */
    private class HideResultLoadingOnError(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            apiHandler.emitLoadingFinished(loadingType)
        }
    }

    /**
     * Runs on completion, error or disposal, so the loading state also ends when the subscriber
     * cancels.
     */
    private class HideResultLoadingOnFinally(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) : Action {
        override fun run() {
            apiHandler.emitLoadingFinished(loadingType)
        }
    }

    /**
     * Started is emitted once per subscription, but finished can fire for the item and again from
     * doFinally. ApiHandler therefore sees finished more than once for a successful payment.
     */
    private class ResultLoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) : ObservableTransformer<PaymentResult, PaymentResult> {
        override fun apply(upstream: Observable<PaymentResult>): ObservableSource<PaymentResult> =
            upstream
                .doOnSubscribe(Consumer(ShowResultLoadingOnSubscribe(apiHandler, loadingType)))
                .doOnNext(Consumer(HideResultLoadingOnNext(apiHandler, loadingType)))
                .doOnError(Consumer(HideResultLoadingOnError(apiHandler, loadingType)))
                .doFinally(HideResultLoadingOnFinally(apiHandler, loadingType))
    }

    /**
     * Same hooks as ResultLoadingTransformer, but applied to the raw ApiResponse. RetryTransformer
     * is composed after this, so each retry resubscribes through doOnSubscribe and emits started
     * again, and each failed attempt emits finished from doOnError.
     */
    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) : ObservableTransformer<ApiResponse<PayResponse>, ApiResponse<PayResponse>> {
        override fun apply(upstream: Observable<ApiResponse<PayResponse>>): ObservableSource<ApiResponse<PayResponse>> =
            upstream
                .doOnSubscribe(Consumer(ShowLoadingOnSubscribe(apiHandler, loadingType)))
                .doOnNext(Consumer(HideLoadingOnNext(apiHandler, loadingType)))
                .doOnError(Consumer(HideLoadingOnError(apiHandler, loadingType)))
                .doFinally(HideLoadingOnFinally(apiHandler, loadingType))

        private class ShowLoadingOnSubscribe(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Function1<Disposable, Unit> {
            override fun invoke(disposable: Disposable) {
                apiHandler.emitLoadingStarted(loadingType)
            }
        }

        private class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Function1<ApiResponse<PayResponse>, Unit> {
            override fun invoke(response: ApiResponse<PayResponse>) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        private class HideLoadingOnError(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Function1<Throwable, Unit> {
            override fun invoke(throwable: Throwable) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        private class HideLoadingOnFinally(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }
    }

    /**
     * ref counts retryable failures across resubscriptions of one fetch. retry enables the delayed
     * local retries before ApiHandler is consulted.
     */
    private class RetryTransformer(
        private val ref: Ref.IntRef,
        private val retry: Boolean,
        private val handler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<PayResponse>, ApiResponse<PayResponse>> {
        override fun apply(upstream: Observable<ApiResponse<PayResponse>>): ObservableSource<ApiResponse<PayResponse>> =
            upstream.retryWhen(Function(RetrySignalMapper(ref, retry, handler)))

        private class RetrySignalMapper(
            private val ref: Ref.IntRef,
            private val retry: Boolean,
            private val handler: ApiHandler,
        ) : Function1<Observable<Throwable>, ObservableSource<*>> {
            // Each item from an error's inner source makes retryWhen resubscribe upstream, and an
            // error from it ends the stream. Int.MAX_VALUE lets every inner source stay subscribed
            // at once.
            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> =
                flow.flatMap(Function(RetryErrorHandler(ref, retry, handler)), Int.MAX_VALUE)

            // Network errors are retried while attempts remain; afterwards the counter is reset
            // and the handler's retry stream decides, falling back to the original error.
            private class RetryErrorHandler(
                private val ref: Ref.IntRef,
                private val retry: Boolean,
                private val handler: ApiHandler,
            ) : Function1<Throwable, ObservableSource<*>> {
                // Example with retry true: the first four consecutive retryable errors each wait
                // 2.5 seconds and try again. The fifth makes the count 5, so ApiHandler's
                // debounced retry decides instead.
                override fun invoke(it: Throwable): ObservableSource<*> =
                    if (it.isRetryableError()) {
                        // The count is raised before the comparison, so the fifth error already
                        // fails the check.
                        ref.element++
                        if (ref.element < 5 && retry) {
                            // The timer emits once after 2500 ms, and that single item triggers
                            // the resubscription.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // fetchPayment passes retry as false, so every retryable error from
                            // the payment call lands here whatever the count is.
                            Observable.fromPublisher(
                                runCatching {
                                    // Reset before asking the handler, so a later round of local
                                    // retries starts again from zero.
                                    ref.element = 0
                                    // If this call throws, getOrDefault substitutes an error
                                    // holding the original throwable, and the stream fails with
                                    // that error.
                                    handler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(it))
                            )
                        }
                    } else {
                        // Errors that are not retryable end the stream at once and reach
                        // handleError in execute.
                        Observable.error<Any>(it)
                    }
            }
        }
    }

    /**
     * A new IntRef is made for each call, so attempt counts never carry over between payments. The
     * ApiResponse's data is unwrapped before mapping.
     */
    private fun fetchPayment(request: Request): Observable<PaymentResult> =
        csApi.pay(request.payRequest)
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(RetryTransformer(Ref.IntRef(), false, apiHandler))
            .map { it.data }
            .map { response -> mapResponse(request, response) }

    /**
     * Runs for every emitted result, not only success, so the event is logged whenever the request
     * registers a card, even if the result is ThreeDs or BlockedState.
     */
    private fun reportActiveCreditCard(request: Request, result: PaymentResult) {
        // A missing card and a null flag both fail the == true check.
        if (request.payRequest.card?.registerCard == true) {
            analyticsManager.logEvent("has_registered_active_credit_card")
        }
    }

    companion object {

        /**
         * The first matching branch wins, and nullable flags count only when exactly true. For
         * example, blocked true together with threeDsRequired true gives BlockedState.
         * showPhoneVerify null with isExpirationDateRequired true gives
         * CreditCardExpirationVerify. Whatever result is chosen then receives the response's
         * segment as its payload.
         */
        fun mapResponse(request: Request, response: PayResponse): PaymentResult = when {

            response.blocked == true -> BlockedState

            response.showPhoneVerify == true -> ShowPhoneVerify(
                response.orderToken,
                response.customerToken,
                response.phoneNumber,
            )

            response.isExpirationDateRequired == true -> CreditCardExpirationVerify(response.expirationDatePopupText)

            // A non-null popup takes precedence over the 3-DS, register-card and wallet branches
            // below.
            response.voucherErrorPopup != null -> CouponError(response.voucherErrorPopup!!)

            // Combines server fields with the method id, method name and price total taken from
            // the request.
            response.threeDsRequired == true -> ThreeDs(
                response.orderToken,
                request.method.id,
                request.price.total,
                request.method.name,
                response.content,
                response.redirectType,
                response.externalPaymentIdetifier,
            )

            // Reached only when none of the blocking, verification, coupon or 3-DS conditions
            // above hold.
            response.showRegisterCard == true -> RegisterCard(
                response.orderToken,
                response.savedCardId,
                request.method.id,
                response.registerCardSignUp,
            )

            // The request copy carries the order token from this reply, so a follow-up built from
            // it uses the server's token. The !! cannot fail, because the condition is true only
            // when walletData is non-null.
            response.walletData?.smsVerificationRequired == true -> SmsVerification(
                request.copy(orderToken = response.orderToken),
                request.method.id,
                response.externalPaymentIdetifier,
                response.walletData!!,
            )

            else -> PaymentSuccess(response.orderToken, request.method.id)
        }.also { result ->
            result.payload = response.segment
        }
    }
}
