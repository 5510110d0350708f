/*
 * Checks and records the user's legal-permission confirmation, returning an Observable of the
 * result. When local storage reports ready, the confirmation is fetched from the API, retried on
 * retryable errors, mapped to its flag, stored locally and delivered on the main thread while
 * loading state is reported to the ApiHandler. Otherwise a guest flag is stored at once and true
 * is emitted. RetryTransformer wires the retry policy in through retryWhen, and LoadingTransformer
 * brackets the subscription with loading start and finish events; both paths notify
 * LegalPermissionUtils listeners after writing.
 */
package com.rallemex.rallemex.network.usecases.customer

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.isRetryableError
import app.core.AbstractSubscriber
import app.local.LocalStorage
import mapper.ResponseMapper
import com.seltavel.codex.models.LegalPermissionConfirmedResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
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
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class CustomerLegalPermissionPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val localRepo: LocalStorage
) : AbstractSubscriber<CustomerLegalPermissionPostUseCase.Customer, Boolean?>() {

    /**
     * Carries no data; it only fills the request type parameter of AbstractSubscriber.
     */
    class Customer

    override fun execute(customer: Customer): Observable<Boolean?> {
        return checkLegalPermission(customer)
    }

    fun checkLegalPermission(request: Customer): Observable<Boolean?> {
        return when {
            // The branch is chosen when this method is called, not at subscription, so the guest
            // path's write and notification happen even if the result is never subscribed.
            localRepo.isReady() -> fetchLegalPermission()
            else -> guestLegalPermission()
        }
    }

    /**
     * A fresh IntRef is made on each call, so every fetch starts its retry count at zero and the
     * count is shared only by the resubscriptions of that one chain.
     */
    private fun fetchLegalPermission(): Observable<Boolean?> =
        csApi.confirmLegalPermission()
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .let { ObservableMap(it, ResponseMapper(4)) }
            .let { ObservableMap(it, Function(::mapConfirmed)) }
            .subscribeOn(Schedulers.io())
            .doOnNext(::storeConfirmation)
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))

    private fun guestLegalPermission(): Observable<Boolean?> {
        val confirmed = true

        // Written under a key separate from the signed-in user's, so a guest confirmation does not
        // mark the user as confirmed.
        localRepo.putRaw(Boolean::class, "GuestLegalPermissionConfirmed", confirmed)
        // Screens showing permission-dependent images redraw them.
        app.alerter.LegalPermissionUtils.notifyListeners()

        return Observable.just(confirmed)
    }

    class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<LegalPermissionConfirmedResponse>, ApiResponse<LegalPermissionConfirmedResponse>> {
        override fun apply(
            upstream: Observable<ApiResponse<LegalPermissionConfirmedResponse>>
        ): ObservableSource<ApiResponse<LegalPermissionConfirmedResponse>> =
            ObservableRetryWhen(upstream, RetryFlowFunction(retryCount, retryEnabled, apiHandler))

        class RetryFlowFunction(
            private val retryCount: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler
        ) : Function<Observable<Throwable>, ObservableSource<*>> {
            override fun apply(
                flow: Observable<Throwable>
            ): ObservableSource<*> {
                // Each error from the upstream is turned into a signal source; the retry operator
                // resubscribes when that source emits and ends the chain when it errors.
                // Int.MAX_VALUE leaves the merge unbounded.
                return flow
                    .flatMap(RetryPredicate(retryCount, retryEnabled, apiHandler), Int.MAX_VALUE)
            }

            // Retries retryable errors up to five times, then falls back to the handler's retry signal.
            class RetryPredicate(
                private val retryCount: Ref.IntRef,
                private val retryEnabled: Boolean,
                private val apiHandler: ApiHandler
            ) : Function<Throwable, ObservableSource<*>> {
                override fun apply(
                    error: Throwable
                ): ObservableSource<*> {
                    // Errors that are not retryable pass straight through and terminate the fetch.
                    if (!error.isRetryableError()) return Observable.error<Any>(error)

                    // Pre-increment: the first retryable error makes the count 1 and waits 2500
                    // ms, so errors 1 to 4 get timed retries. The fifth reaches the else branch,
                    // and with retryEnabled false every retryable error does.
                    return if (++retryCount.element < 5 && retryEnabled) {
                        Observable.timer(2500L, TimeUnit.MILLISECONDS)
                    } else {
                        val retrySignal: Flowable<*> = kotlin.runCatching {
                            // Resetting before asking the handler lets another four timed retries
                            // follow once the handler's signal fires.
                            retryCount.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrElse { Flowable.error<Any>(error) }
                        ObservableFromPublisher(retrySignal)
                    }
                }
            }
        }

    }

    /**
     * Returns the response's flag unchanged, which may be null.
     */
    private fun mapConfirmed(
        it: LegalPermissionConfirmedResponse,
    ) = it.isLegalPermissionConfirmed

    // The user's permission is stored as confirmed whatever value the response carries.
    private fun storeConfirmation(
        confirmed: Boolean?
    ) {
        localRepo.putRaw(Boolean::class, "UserLegalPermissionConfirmed", true)
        // Runs on the io thread, since it is called from doOnNext before observeOn.
        app.alerter.LegalPermissionUtils.notifyListeners()
    }

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Boolean?, Boolean?> {

        /**
         * A successful run emits loading finished twice, once on the item and again on
         * termination; an error run does the same through doOnError and doFinally.
         */
        override fun apply(
            upstream: Observable<Boolean?>
        ): ObservableSource<Boolean?> =
            upstream
                .doOnSubscribe(ShowLoadingObserver(apiHandler, type))
                .doOnNext(HideLoadingOnNext(apiHandler, type))
                .doOnError(HideLoadingOnError(apiHandler, type))
                .doFinally(HideLoadingOnFinally(apiHandler, type))

        class ShowLoadingObserver(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Disposable> {
            override fun accept(
                t: Disposable
            ) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Boolean?> {
            override fun accept(
                t: Boolean?
            ) {
                apiHandler.emitLoadingFinished(type)
            }

        }

        class HideLoadingOnError(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Throwable> {
            override fun accept(
                e: Throwable
            ) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnFinally(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }

    }
}
