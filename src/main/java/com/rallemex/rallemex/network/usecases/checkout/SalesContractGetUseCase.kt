/*
 * Fetches the sales contracts for an order through the API service and turns the response into the
 * contract list the caller should show. execute builds one chain. The call is retried through
 * RetryTransformer, the response data is unwrapped, and selectContracts picks lists by the
 * requested type. A lone contract is then marked expanded. The work subscribes on the IO scheduler
 * and delivers on the main thread, with errors reported to ApiHandler and loading start and finish
 * signalled around the subscription. A counter created for each call is shared by every
 * resubscription, so the retry limit holds across repeated attempts.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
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
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import app.model6.ContractModel
import app.model6.SalesContractModel
import app.apihandler.RetryUtils
import usecase.RxUseCase

/**
 * Use case for fetching contract information from API
 */
class SalesContractGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : RxUseCase<SalesContractGetUseCase.Request, List<ContractModel>>() {

    /**
     * Only type has a default (ALL). creditAmount and installmentCount must be passed explicitly
     * even when null. The four other values go to the API call, while type only steers
     * selectContracts.
     */
    data class Request(
        val orderToken: String? = null,
        val orderProductToken: String? = null,
        val type: ContractType = ContractType.ALL,
        val creditAmount: Double?,
        val installmentCount: Int?
    )

    /**
     * Retrying comes before unwrapping, so each retry re-issues the network call. doOnError sits
     * after observeOn, so handleError runs on the main thread. The loading transformer is applied
     * last so that it wraps the whole chain, including retries.
     */
    override fun execute(request: Request): Observable<List<ContractModel>> {
        /**
         * This counter is created once per execute call and captured by the retry function, so the
         * attempt count persists across resubscriptions of this chain instead of restarting on
         * each retry.
         */
        val retryCounter = Ref.IntRef()

        return csApi.getSalesContract(
            orderToken = request.orderToken,
            orderProductToken = request.orderProductToken,
            creditAmount = request.creditAmount,
            installmentCount = request.installmentCount
        )
            // Retry on retryable errors
            .compose(
                RetryTransformer(
                    retryCounter = retryCounter,
                    retryEnabled = true,
                    apiHandler = apiHandler
                )
            )
            // Unwrap ApiResponse<SalesContractModel>
            .map { response ->
                response.data
            }
            // Select the List<ContractModel> for the requested type
            .map { response ->
                selectContracts(request, response)
            }
            // Expand single contract if only one present
            .doOnNext { contracts ->
                expandSingleContract(contracts)
            }
            // API call on background thread
            .subscribeOn(Schedulers.io())
            // Result on main thread
            .observeOn(AndroidSchedulers.mainThread())
            // Report errors to the api handler
            .doOnError { throwable ->
                apiHandler.handleError(throwable)
            }
            // Manage loading state
            .compose(
                LoadingTransformer(
                    apiHandler = apiHandler,
                    loadingType = LoadingState.Type.MAIN
                )
            )
    }

    /**
     * Auto-expands if only one contract present
     */
    internal fun expandSingleContract(contracts: List<ContractModel>) {
        // The first model is changed in place before it reaches the subscriber. Lists with zero or
        // several contracts are left untouched.
        if (contracts.size == 1) {
            contracts.first().expanded = true
        }
    }

    /**
     * Retry transformer
     */
    private class RetryTransformer(
        private val retryCounter: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<SalesContractModel>, ApiResponse<SalesContractModel>> {
        override fun apply(upstream: Observable<ApiResponse<SalesContractModel>>): ObservableSource<ApiResponse<SalesContractModel>> {
            // Each item the retry function's inner source emits triggers a resubscription to
            // upstream, while an error from that source ends the chain with that error.
            return upstream.retryWhen(retryWhenFunction(retryCounter, retryEnabled, apiHandler))
        }

        private class retryWhenFunction(
            private val retryCounter: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
                // flatMap maps each upstream error to a delay, a handler signal or a rethrow.
                return errors.flatMap<Any> { error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // The pre-increment means the first error makes the counter 1. Errors 1
                        // through 4 get a delayed retry, and the fifth retryable error (counter 5,
                        // not below 5) falls to the else branch. With retryEnabled false, every
                        // retryable error goes there at once.
                        if (++retryCounter.element < MAX_RETRY_ATTEMPTS && retryEnabled) {
                            // Waits 2.5 seconds and then emits once, which starts the next
                            // attempt.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // Fall back to the handler's retry signal, or fail with the original error
                            ObservableFromPublisher(
                                runCatching {
                                    // Resetting here gives the chain a fresh round of four timed
                                    // retries after the handler's retry signal fires. If
                                    // getDebouncedRetry throws, runCatching falls back to
                                    // rethrowing the original error.
                                    retryCounter.element = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                            )
                        }
                    } else {
                        // Errors that RetryUtils does not treat as retryable end the chain
                        // immediately and leave the counter unchanged.
                        Observable.error(error)
                    }
                }
            }
        }
    }

    /**
     * Loading state transformer
     */
    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<List<ContractModel>, List<ContractModel>> {
        override fun apply(upstream: Observable<List<ContractModel>>): ObservableSource<List<ContractModel>> {
            // Loading starts on subscription. Finished is emitted on each item and on error, and
            // again by doFinally on completion, error or disposal, so ApiHandler can receive more
            // than one finish per run.
            return upstream
                .doOnSubscribe(ShowLoadingConsumer(apiHandler, loadingType))
                .doOnNext(HideLoadingConsumer(apiHandler, loadingType))
                .doOnError(HideLoadingErrorConsumer(apiHandler, loadingType))
                .doFinally(HideLoadingAction(apiHandler, loadingType))
        }

        private class ShowLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : (Disposable) -> Unit {
            override fun invoke(disposable: Disposable) {
                apiHandler.emitLoadingStarted(loadingType)
            }
        }

        private class HideLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : (List<ContractModel>) -> Unit {
            override fun invoke(result: List<ContractModel>) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        private class HideLoadingErrorConsumer(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        private class HideLoadingAction(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }
    }

    companion object {
        /**
         * Combined with the pre-increment check, this allows four timed retries per round.
         */
        private const val MAX_RETRY_ATTEMPTS = 5

    /**
     * Selects contracts based on filter type
     */
    internal fun selectContracts(request: Request, response: SalesContractModel): List<ContractModel> {
        return when (request.type) {
            // Builds a new list ordered disclaimer, distance sales, then subscription, and a null
            // group adds nothing. Example: 1 disclaimer, 2 distance sales and a null subscription
            // list give 3 contracts in that order.
            ContractType.ALL -> {
                val allContracts = mutableListOf<ContractModel>()
                allContracts.addAll(response.disclaimer ?: emptyList())
                allContracts.addAll(response.distanceSalesContract ?: emptyList())
                allContracts.addAll(response.subscriptionContract ?: emptyList())
                allContracts
            }
            // This branch and the two after it return the response's own list rather than a copy,
            // or an empty list when that field is null.
            ContractType.SUBSCRIPTION -> {
                response.subscriptionContract ?: emptyList()
            }
            ContractType.TERM_CONDITION -> {
                response.disclaimer ?: emptyList()
            }
            ContractType.DISTANCE_SELLING -> {
                response.distanceSalesContract ?: emptyList()
            }
        }
    }
    }
}
