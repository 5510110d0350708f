/*
 * Fetches the credit header for an account, retrying retryable failures, then sends the header's
 * selectedType, selectedAmount and selectedMount to a credit calculation and emits both responses
 * together as one Result. The header request is subscribed on the io scheduler, and results are
 * observed on the Android main thread. Errors go to apiHandler's handleError before the loading
 * transformer marks loading as finished. Each execute call creates its own retry counter and
 * shares it only with that call's RetryTransformer.
 */
package com.rallemex.rallemex.network.usecases.credit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CreditCalculateResponse
import app.model6.CreditHeaderResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class CreditHeaderUseCase @Inject constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val creditCalculateUseCase: CreditCalculateUseCase ) : AbstractSubscriber<Int?, CreditHeaderUseCase.Result>() {

    override fun execute(accountId: Int?): Observable<Result> {

        // The counter is kept in a mutable box so the retry lambda can increment and reset it
        // across resubscriptions. A new box per call keeps separate requests from sharing
        // attempts.
        val retryAttempts = Ref.IntRef()

        return csApi.getCreditsHeader(accountId = accountId)
            .compose(RetryTransformer(retryAttempts, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper())
            .flatMap(this::calculateHeaderObservable, Int.MAX_VALUE)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)

            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))

    }

    private fun calculateHeaderObservable(body: CreditHeaderResponse): Observable<Result> {
        return creditCalculateUseCase.executeRequest(
            CreditCalculateUseCase.Request(body.selectedType, body.selectedAmount, body.selectedMount)
        )
            .map { creditCalculateResponse -> this.attachHeaderToCredits(body, creditCalculateResponse) }
    }

    /**
     * An absent credits list stays null in the result.
     */
    private fun attachHeaderToCredits(header: CreditHeaderResponse, response: CreditCalculateResponse): Result {
        // The first credit in the list is marked as the best offer
        val creditsValue = response.credits?.mapIndexed { index, creditValue ->
            creditValue.apply {
                // apply mutates each credit and returns the same instance, so the items in the
                // original response list are changed as well. copy then builds a new response
                // holding the mapped list.
                type = header.selectedType
                isBestOffer = (index == 0)
            }
        }
        val calculateResponse: CreditCalculateResponse = response.copy(credits = creditsValue)
        return Result(header , calculateResponse)
    }

    data class Result(
        val creditHeaderResponse: CreditHeaderResponse,
        val creditCalculateResponse: CreditCalculateResponse
    )

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) :
        ObservableTransformer<Result, Result> {
        override fun apply(upstream: Observable<Result>): ObservableSource<Result> {
            // Loading is reported as started on subscribe and as finished on the first item,
            // error, completion or disposal. A single successful request can therefore report
            // finished more than once, for example after onNext and again on onComplete.
            return upstream.doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnComplete { apiHandler.emitLoadingFinished(type) }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }
        }
    }

    class RetryTransformer(
        private val retryAttempts: Ref.IntRef,
        private val isDebounceEnable: Boolean,
        private val apiHandler: ApiHandler
    ) :
        ObservableTransformer<ApiResponse<CreditHeaderResponse>, ApiResponse<CreditHeaderResponse>> {

        // Retryable errors are attempted up to 5 times, then deferred to the handler's debounced retry
        override fun apply(upstream: Observable<ApiResponse<CreditHeaderResponse>>) =
            upstream.retryWhen {  observable ->
                observable.flatMap({ throwable: Throwable ->
                    when {
                        // Non-retryable errors are passed straight through, which ends the retry
                        // loop and the stream with that error.
                        !RetryUtils.isRetryableError(throwable) -> {
                            Observable.error(throwable)
                        }
                        // The counter is incremented before the comparison. Failures one to four
                        // give counts 1 to 4 and resubscribe at once, while the fifth gives 5 and
                        // falls through. With isDebounceEnable false, every retryable error takes
                        // the debounced path.
                        ++retryAttempts.element < 5 && isDebounceEnable -> {
                            Observable.just<Any>(Unit)
                        }
                        else -> {
                            // The reset means that after a debounced retry, the next failures
                            // again get immediate retries.
                            retryAttempts.element = 0
                            val debouncedRetry = try {
                                apiHandler.getDebouncedRetry()
                            } catch (e: Throwable) {
                                // If obtaining the debounced retry throws, the stream fails with
                                // the upstream error rather than with the one raised here.
                                Flowable.error<Any>(throwable)
                            }
                            // Each item emitted by the debounced Flowable triggers another
                            // resubscription, and an error from it ends the stream.
                            debouncedRetry.toObservable()
                        }
                    }
                }, Int.MAX_VALUE)
            }
    }
}
