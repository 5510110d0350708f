/*
 * Sends a request to collect a coupon for a campaign, retries errors that count as retryable, and
 * turns the outcome into a Result without ever failing. The ApiService response passes through
 * RetryTransformer, is mapped to a Result on the main thread, and any error still left is reported
 * to ApiHandler and replaced by an uncollected Result. LoadingTransformer wraps the whole chain so
 * ApiHandler hears when loading starts and ends. A fresh Ref.IntRef per execute call holds the
 * retry count shared by every resubscription of that call.
 */
package com.rallemex.rallemex.network.usecases.coupon

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.model.CouponModel
import app.model6.CouponsAddRequestModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class CouponCollectUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CouponCollectUseCase.Request, CouponCollectUseCase.Result>() {

    /**
     * Errors are replaced before LoadingTransformer, so subscribers only ever get a Result, and
     * loading ends through the onNext and terminate hooks.
     */
    override fun execute(request: Request): Observable<Result> {
        // The subscribeOn below reaches this call, so the request and each retry run on the io
        // scheduler. A null successMessage becomes an empty string.
        return csApi.addCoupon(CouponsAddRequestModel(request.campaignId))
            .compose(
                RetryTransformer(
                    ref = Ref.IntRef(),
                    canRetry = true,
                    handler = apiHandler
                )
            )
            .subscribeOn(Schedulers.io())
            // unwrap the response payload
            .map { it.data }
            .map { Result(successMessage = it.successMessage ?: "", isCollected = true) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> apiHandler.handleError(error) }
            .onErrorReturn { Result(successMessage = "", isCollected = false) }
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    data class Request(
        val campaignId: String
    )

    /**
     * isCollected is true only on the success path. A failure gives an empty successMessage and
     * false.
     */
    data class Result(
        val successMessage: String,
        val isCollected: Boolean
    )

    /**
     * Resubscribes to the upstream call through retryWhen. All attempts of one execute call share
     * the same counter in ref.
     */
    private class RetryTransformer(
        private val ref: Ref.IntRef,
        private val canRetry: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CouponModel>, ApiResponse<CouponModel>> {
        override fun apply(observable: Observable<ApiResponse<CouponModel>>): ObservableSource<ApiResponse<CouponModel>> {
            // retryWhen resubscribes each time the notification stream emits, and ends with the
            // error that stream signals.
            return observable.retryWhen(RetryNotifications(ref, canRetry, handler))
        }

        private class RetryNotifications(
            private val ref: Ref.IntRef,
            private val canRetry: Boolean,
            private val handler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
                return errors.flatMap(RetryOrFailFunction(ref, canRetry, handler))
            }
        }

        // Retries retryable errors, any other error is passed on
        private class RetryOrFailFunction(
            private val ref: Ref.IntRef,
            private val canRetry: Boolean,
            private val handler: ApiHandler
        ) : (Throwable) -> ObservableSource<out Any> {
            /**
             * The shared counter, a limit of 5, canRetry and a supplier of the handler's debounced
             * retry stream go to RetryUtils.retryOnErrorFlow. Whatever its source emits or signals
             * drives retryWhen.
             */
            override fun invoke(throwable: Throwable): ObservableSource<out Any> {
                return if (RetryUtils.isRetryable(throwable)) {
                    RetryUtils.retryOnErrorFlow(
                        exception = throwable,
                        retryCount = ref,
                        maxRetryCount = 5,
                        canRetry = canRetry,
                        getDebouncedRetryFlow = {
                            handler.getDebouncedRetry()
                        }
                    )
                } else {
                    // An error here stops retrying and sends this throwable downstream to
                    // doOnError.
                    Observable.error(throwable)
                }
            }

        }
    }

    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {
        override fun apply(observable: Observable<Result>): ObservableSource<Result> {
            // On success, finished is emitted twice: once by onNext and again by doOnTerminate on
            // completion. Disposing adds another call.
            return observable
                .doOnSubscribe(ShowLoadingOnSubscribe(handler, type))
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doOnTerminate(HideLoadingAction(handler, type))
                .doOnDispose(HideLoadingAction(handler, type))
        }

        private class ShowLoadingOnSubscribe(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Disposable?) -> Unit {
            /**
             * The disposable is ignored. Only the start of the subscription matters.
             */
            override fun invoke(disposable: Disposable?) {
                handler.emitLoadingStarted(type)
            }
        }

        private class HideLoadingOnNext(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Any?) -> Unit {
            override fun invoke(value: Any?) {
                handler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnError(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                handler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingAction(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            /**
             * This is used for both termination and disposal, so loading is cleared even when the
             * subscriber leaves early.
             */
            override fun run() {
                handler.emitLoadingFinished(type)
            }

        }
    }

}
