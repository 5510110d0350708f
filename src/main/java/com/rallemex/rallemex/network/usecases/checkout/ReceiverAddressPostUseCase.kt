/*
 * Posts the receiver address for a set of shopping carts and returns the updated cart, with
 * retries, error reporting and loading signals around the call. execute chains the steps: the
 * request runs on the io scheduler through RetryTransformer, the response data is unwrapped and
 * its verified location adjusted, errors left after retrying go to the ApiHandler, and results
 * arrive on the Android main thread. Each execute call builds its own RetryTransformer, so the
 * retry count is per call.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.isRetryableError
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import app.model6.Address2
import model.ShoppingCart

class ReceiverAddressPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ReceiverAddressPostUseCase.Request, ShoppingCart>() {

    /**
     * Request body. currentAddressId is also read after the response, as the fallback id when the
     * region does not match.
     */
    data class Request(
        @field:Json(name = "currentAddressId") val currentAddressId: Int? = null,
        @field:Json(name = "address") val address: Address2,
        @field:Json(name = "shoppingCartIdentifierList") val shoppingCartIdentifierList: List<String>,
        @field:Json(name = "deliveryOptionId") val deliveryOptionId: Int? = null
    )

    /**
     * Order matters: retry sits right after the call so each retry resubscribes the request,
     * doOnError sees only errors left once retrying stops, and the cart is changed on the io
     * thread before observeOn.
     */
    override fun execute(request: Request): Observable<ShoppingCart> =
        csApi.postReceiverAddress(request)
            .compose(RetryTransformer(canRetry = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .doOnNext { response -> applyAddressSelection(request, response) }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))

    internal class RetryTransformer(
        private val canRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ShoppingCart>, ApiResponse<ShoppingCart>> {
        // Shared by the nested handlers through inner classes; it is set back to 0 only when the
        // debounced retry branch is taken.
        private var retryCount: Int = 0

        override fun apply(upstream: Observable<ApiResponse<ShoppingCart>>): ObservableSource<ApiResponse<ShoppingCart>> {
            return upstream.retryWhen(
                RetryNotifier(
                    canRetry = canRetry,
                    apiHandler = apiHandler
                )
            )
        }

        private inner class RetryNotifier(
            private val canRetry: Boolean,
            private val apiHandler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {

            override fun invoke(observable: Observable<Throwable>): ObservableSource<*> {
                // An item from the returned stream resubscribes the request; an error from it ends
                // the request with that error.
                return observable.flatMap(RetryDelayHandler(
                    canRetry = canRetry,
                    apiHandler = apiHandler
                ), Int.MAX_VALUE)
            }

            private inner class RetryDelayHandler(
                private val canRetry: Boolean,
                private val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<*> {
                // Retryable errors are retried up to five times, then handed over to the handler's retry stream.
                override fun invoke(throwable: Throwable): ObservableSource<*> {
                    return when {
                        throwable.isRetryableError() -> {
                            // With canRetry true, errors one to four give counts 1 to 4 and each
                            // waits 2500 ms before resubscribing; the fifth gives 5, fails the
                            // check and takes the debounced branch. With canRetry false every
                            // retryable error takes that branch at once.
                            retryCount++
                            if (retryCount < 5 && canRetry) {
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // The count is reset before asking the handler, so a retry started
                                // from here gets a fresh round of timed retries; if
                                // getDebouncedRetry throws, the original error is emitted and the
                                // request fails.
                                val debouncedRetry = runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(throwable))
                                Observable.fromPublisher(debouncedRetry)
                            }
                        }
                        else -> {
                            // Errors that are not retryable end the request without resubscribing.
                            Observable.error<Any>(throwable)
                        }
                    }
                }
            }
        }

    }

    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ShoppingCart, ShoppingCart> {

        /**
         * Finish is signalled on the item, on error and again on termination, so a successful call
         * emits finished twice.
         */
        override fun apply(responseObservable: Observable<ShoppingCart>) =
            responseObservable
                .doOnSubscribe(LoadingStartConsumer(apiHandler, type))
                .doOnNext(LoadingStopConsumer(apiHandler, type))
                .doOnError(LoadingStopErrorConsumer(apiHandler, type))
                .doFinally(LoadingStopAction(apiHandler, type))

        class LoadingStartConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Disposable?, Unit> {
            override fun invoke(disposable: Disposable?) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        class LoadingStopConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Any?, Unit> {
            override fun invoke(value: Any?) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class LoadingStopErrorConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Throwable?, Unit> {
            override fun invoke(error: Throwable?) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class LoadingStopAction(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }
    }

    companion object {

        /**
         * Called by execute for each response; it changes the cart in place.
         */
        fun applyAddressSelection(request: Request, cart: ShoppingCart) {
            updateAddressSelection(request, cart)
        }

        private fun updateAddressSelection(request: Request, cart: ShoppingCart) {
            // This is a case-insensitive text match of the alias against the region id. If
            // verifiedLocation is null, the result is null and both assignments below are
            // skipped.
            val isLocationSelected = cart.verifiedLocation?.regionIdList?.equals(request.address.regionId.toString(), ignoreCase = true)

            // Example: regionIdList "7" and address regionId 7 match, so the location takes the
            // posted addressId; a mismatch restores currentAddressId, which may be null.
            if (isLocationSelected == true)
                cart.verifiedLocation?.id = request.address.addressId
            else
                cart.verifiedLocation?.id = request.currentAddressId
        }

    }

}
