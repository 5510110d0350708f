/*
 * Loads one demand's detail and, for non-sellers, reloads it every 15 seconds, turning each
 * response into a Result delivered on the main thread. A nonzero demandId picks the id-based
 * endpoints, and zero picks the p1/p2/p3 ones. Every built stream starts from loadingSubject, so
 * hideLoading and showLoading pause and resume fetching on this instance. execute then adds
 * retries, error reporting and loading signals. handleResult turns fetching off when the response
 * requires SMS verification.
 */
package com.rallemex.rallemex.network.usecases.customer

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.DemandDetailResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * loadingSubject and loadingPending belong to the instance, so every stream built by execute on it
 * shares the same switch and the one-time loading reset.
 */
class DemandDetailGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<DemandDetailGetUseCase.Request, DemandDetailGetUseCase.Result>() {

    /**
     * With the default demandId of 0, execute takes the p1/p2/p3 path. Any other value takes the
     * id path, where p1 to p3 are ignored.
     */
    data class Request(
        val isSeller: Boolean,
        val p1: String = "",
        val p2: String = "",
        val p3: String = "",
        val demandId: Int = 0,
    )

    data class Result(
        val result: DemandDetailResponse,
    )

    // While true, the detail is loaded (sellers) or polled (everyone else).
    private val loadingSubject = BehaviorSubject.createDefault(true)
    /**
     * Read only by non-seller executes. The first such call gets LoadingResetTransformer and
     * clears this flag, so later non-seller calls emit no loading signals.
     */
    private var loadingPending = true

    private fun buildDemandObservable(request: Request): Observable<ApiResponse<DemandDetailResponse>> {
        return if (request.isSeller) {
            // Each true fetches getSellerDemand once. A later false disposes a fetch still in
            // flight and yields nothing, and true again refetches. The BehaviorSubject replays its
            // latest value, so a new subscription, including one made by retryWhen, starts from
            // the current switch state.
            loadingSubject.switchMap { loadingOn ->
                fetchDetailOnSwitch(request, loadingOn)
            }
        } else {
            // Non-sellers are polled every 15 seconds, the first request at once. flatMap keeps a
            // poll that is already in flight running even after the switch turns off.
            loadingSubject.switchMap { switch ->
                tickSwitchValue(switch)
            }.flatMap { shouldPoll ->
                pollSwitchValue(shouldPoll, request)
            }
        }
    }

    /**
     * Same switching and polling as buildDemandObservable, but it calls the endpoints that take
     * p1, p2 and p3.
     */
    private fun buildDemandObservableAlt(request: Request): Observable<ApiResponse<DemandDetailResponse>> {
        return if (request.isSeller) {
            loadingSubject.switchMap { loadingOn ->
                fetchDetailOnSwitchAlt(request, loadingOn)
            }
        } else {
            loadingSubject.switchMap { switch ->
                tickSwitchValueAlt(switch)
            }.flatMap { shouldPoll ->
                pollSwitchValueAlt(shouldPoll, request)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(request: Request): Observable<Result> {
        val requestCheck = if (request.demandId != 0) {
            buildDemandObservable(request)
        } else {
            buildDemandObservableAlt(request)
        }

        // Retry sits before the map and scheduler steps, so a retry resubscribes from
        // loadingSubject and re-reads its current value.
        val requestObservable = requestCheck.compose(
            RetryTransformer(
                counter = Ref.IntRef(),
                retryEnabled = true,
                handler = apiHandler,
            ) as ObservableTransformer<ApiResponse<DemandDetailResponse>, ApiResponse<DemandDetailResponse>>
        )

        // Each ApiResponse is unwrapped to its result. Because of observeOn, the error handler,
        // loading transformer and handleResult downstream all run on the main thread.
        val rawResponse = requestObservable.map { response -> response.result }
            .map(::Result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val result = rawResponse.compose(
            ErrorHandlingTransformer(
                handler = apiHandler,
                retry = true,
                errorType = null,
                message = "",
            )
        )

        // A seller call always gets LoadingTransformer. For two non-seller calls on one instance,
        // the first gets LoadingResetTransformer and the second gets IdentityTransformer.
        val loadingTransformer = when {
            request.isSeller -> LoadingTransformer(apiHandler, LoadingState.Type.MAIN)
            loadingPending -> {
                loadingPending = false
                LoadingResetTransformer(apiHandler, LoadingState.Type.MAIN)
            }
            else -> IdentityTransformer
        }

        return result.compose(
            loadingTransformer as ObservableTransformer<Result, Result>
        ).doOnNext(::handleResult)
    }

    private fun handleResult(response: Result) {
        // Pushing false stops seller refetches and non-seller polls for every stream on this
        // instance until showLoading is called.
        if (response.result.smsVerificationRequired) {
            hideLoading()
        }
    }

    fun hideLoading() = loadingSubject.onNext(false)

    fun showLoading() = loadingSubject.onNext(true)

    private fun fetchDetailOnSwitch(request: Request, loadingOn: Boolean): Observable<ApiResponse<DemandDetailResponse>> =
        if (loadingOn) {
            csApi.getSellerDemand(request.demandId)
                .subscribeOn(Schedulers.io())
        } else {
            Observable.empty()
        }

    private fun pollSwitchValue(shouldPoll: Boolean, request: Request): Observable<ApiResponse<DemandDetailResponse>> =
        if (shouldPoll) {
            csApi.getIssueDemand(request.demandId)
        } else {
            Observable.empty()
        }

    private fun fetchDetailOnSwitchAlt(request: Request, loadingOn: Boolean): Observable<ApiResponse<DemandDetailResponse>> =
        if (loadingOn) {
            csApi.getSellerDemandByOrderId(request.p1, request.p2, request.p3)
                .subscribeOn(Schedulers.io())
        } else {
            Observable.empty()
        }

    private fun pollSwitchValueAlt(shouldPoll: Boolean, request: Request): Observable<ApiResponse<DemandDetailResponse>> =
        if (shouldPoll) {
            csApi.getAnonymousIssueDemand(request.p1, request.p2, request.p3)
        } else {
            Observable.empty()
        }

    class ErrorHandlingTransformer(
        private val handler: ApiHandler,
        private val retry: Boolean,
        private val errorType: ErrorType?,
        private val message: String,
    ) : ObservableTransformer<Result, Result> {
        /**
         * Only reports the error to the handler with errorType. The error still reaches the
         * subscriber.
         */
        override fun apply(upstream: Observable<Result>): Observable<Result> =
            upstream.doOnError { error ->
                handler.handleError(error, customErrorMessageType = errorType)
            }
    }

    class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type,
    ) : ObservableTransformer<Result, Result> {
        /**
         * Loading starts on subscribe and finishes on the first item, error, termination or
         * disposal, so the finished signal can be emitted more than once for one subscription.
         */
        override fun apply(upstream: Observable<Result>): Observable<Result> =
            upstream
                .doOnSubscribe { handler.emitLoadingStarted(type) }
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doOnTerminate { handler.emitLoadingFinished(type) }
                .doOnDispose { handler.emitLoadingFinished(type) }
    }

    class LoadingResetTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type,
    ) : ObservableTransformer<Result, Result> {
        override fun apply(upstream: Observable<Result>): Observable<Result> =
            upstream
                .doOnSubscribe { handler.emitLoadingStarted(type) }
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doOnTerminate { handler.emitLoadingFinished(type) }
                .doOnDispose { handler.emitLoadingFinished(type) }
    }

    object IdentityTransformer : ObservableTransformer<Result, Result> {
        override fun apply(upstream: Observable<Result>): Observable<Result> = upstream
    }

    class RetryTransformer(
        private val counter: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<DemandDetailResponse>, ApiResponse<DemandDetailResponse>> {
        override fun apply(
            upstream: Observable<ApiResponse<DemandDetailResponse>>,
        ): Observable<ApiResponse<DemandDetailResponse>> =
            upstream.retryWhen { errors ->
                errors.flatMap<Any> { error: Throwable ->
                    if (!RetryUtils.isRetryableError(error)) {
                        return@flatMap Observable.error<Any>(error)
                    }

                    counter.element += 1
                    return@flatMap if (retryEnabled && counter.element < 5) {
                        // retry the request
                        Observable.timer(2500L, TimeUnit.MILLISECONDS)
                    } else {
                        // after too many retries, hand over to the handler; on failure pass the original error on
                        val flowable = try {
                            // The counter is reset before the handoff, so the next retryable error
                            // starts a new window of four timed retries.
                            counter.element = 0
                            handler.getDebouncedRetry()
                        } catch (e: Throwable) {
                            // If getDebouncedRetry throws, the original error is passed on instead
                            // and ends the stream.
                            Flowable.error(error)
                        }
                        flowable.toObservable()
                    }
                }
            }
    }

    private companion object {
        /**
         * Ticks at once, then every 15 seconds, on the computation scheduler: the detail shows when
         * the screen opens and is read again while it stays open.
         */
        fun tickSwitchValue(switch: Boolean): ObservableSource<Boolean> =
            Observable.interval(0L, 15L, TimeUnit.SECONDS).map { switch }

        /**
         * Same ticking as tickSwitchValue, used by the p1/p2/p3 path.
         */
        fun tickSwitchValueAlt(switch: Boolean): ObservableSource<Boolean> =
            Observable.interval(0L, 15L, TimeUnit.SECONDS).map { switch }
    }
}
