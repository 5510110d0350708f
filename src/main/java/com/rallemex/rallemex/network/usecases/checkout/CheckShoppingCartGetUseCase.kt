/*
 * Fetches the shopping cart from the API and delivers it as a ShoppingCartViewModel stream on the
 * Android main thread. The call runs on the io scheduler. Retryable errors are retried after a
 * delay by RetryTransformer, ApiHandler is told when loading starts and ends, and the response is
 * mapped to the cart model. Each cart is then saved locally and checked for a warning popup. Any
 * error is printed and passed to ApiHandler.handleError.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
import api.LocalDataBridge
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.CustomErrorException
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.ShoppingCartViewModel
import usecase.GetSingleUseCase


class CheckShoppingCartGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val localDataBridge: LocalDataBridge,
) : GetSingleUseCase<CheckShoppingCartGetUseCase.Request, ShoppingCartViewModel>() {

    /**
     * checkUserBasedDiscount and useLoyalty go straight to the API call, showLoader picks MAIN or
     * NONE as the loading type, and ignorePopupError turns off the popup check in check.
     */
    data class Request(
        val ignorePopupError: Boolean = false,
        val checkUserBasedDiscount: Boolean = false,
        val showLoader: Boolean = false,
        val useLoyalty: Boolean = false,
    )

    fun fetchCart(request: Request): Observable<ShoppingCartViewModel> = execute(request)

    override fun execute(request: Request): Observable<ShoppingCartViewModel> {

        val observable: Observable<ShoppingCartViewModel> =
            csApi.checkShoppingCart(request.checkUserBasedDiscount, request.useLoyalty)
                .subscribeOn(Schedulers.io())
                .compose(RetryTransformer(Ref.IntRef().apply {
                    element = 0
                }, true, apiHandler))
                .compose(
                    ShowLoadingTransformer(
                        apiHandler,
                        if (request.showLoader) LoadingState.Type.MAIN else LoadingState.Type.NONE
                    )
                )
                .map(ResponseMapper(4))

        /**
         * The cart is saved before it is validated, so a cart carrying a warning popup is still
         * stored locally even though the stream then fails with CART_POPUP_ERROR.
         */
        return observable
            .doOnNext { saveCartLocally(it) }
            .doOnNext { validateCart(request, it) }
            .doOnError { printError(it) }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
    }

    internal fun saveCartLocally(cart: ShoppingCartViewModel) {
        localDataBridge.updateCart(cart, true)
    }

    companion object {
        private const val MAX_AUTO_RETRY_COUNT = 5

        // Reports loading start on subscribe and loading end on the first item, an error or termination.
        private class ShowLoadingTransformer(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : ObservableTransformer<ApiResponse<ShoppingCartViewModel>, ApiResponse<ShoppingCartViewModel>> {

            /**
             * A successful single response reports loading finished twice: once in doOnNext and
             * again in doFinally.
             */
            override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>) =
                upstream
                    .doOnSubscribe(SubscribeLoadingConsumer(handler, type))
                    .doOnNext(NextLoadingConsumer(handler, type))
                    .doOnError(ErrorLoadingConsumer(handler, type))
                    .doFinally(FinallyLoadingAction(handler, type))

            private class SubscribeLoadingConsumer(
                private val handler: ApiHandler,
                private val type: LoadingState.Type
            ) : (Disposable) -> Unit {
                override fun invoke(it: Disposable) {
                    handler.emitLoadingStarted(type)
                }
            }

            private class NextLoadingConsumer(
                private val handler: ApiHandler,
                private val type: LoadingState.Type
            ) : (ApiResponse<ShoppingCartViewModel>) -> Unit {
                override fun invoke(response: ApiResponse<ShoppingCartViewModel>) {
                    handler.emitLoadingFinished(type)
                }
            }

            private class ErrorLoadingConsumer(
                private val handler: ApiHandler,
                private val type: LoadingState.Type
            ) : (Throwable) -> Unit {
                override fun invoke(it: Throwable) {
                    handler.emitLoadingFinished(type)
                }
            }

            private class FinallyLoadingAction(
                private val handler: ApiHandler,
                private val type: LoadingState.Type
            ) : Action {
                override fun run() {
                    handler.emitLoadingFinished(type)
                }
            }
        }

        /**
         * Any item from the notification stream resubscribes to the API call, and any error from
         * it ends the chain.
         */
        private class RetryTransformer(
            private val ref: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val handler: ApiHandler
        ) : ObservableTransformer<ApiResponse<ShoppingCartViewModel>, ApiResponse<ShoppingCartViewModel>> {

            override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>) =
                upstream.retryWhen(RetryHandler(ref, retryEnabled, handler))

            private class RetryHandler(
                private val ref: Ref.IntRef,
                private val retryEnabled: Boolean,
                private val handler: ApiHandler
            ) : (Observable<Throwable>) -> ObservableSource<*> {
                override fun invoke(errors: Observable<Throwable>) =
                    errors.flatMap(RetryErrorPredicate(ref, retryEnabled, handler))

                // Retryable errors are retried automatically a few times, then the handler decides;
                // any other error is passed on.
                private class RetryErrorPredicate(
                    private val ref: Ref.IntRef,
                    private val retryEnabled: Boolean,
                    private val handler: ApiHandler
                ) : (Throwable) -> ObservableSource<*> {
                    override fun invoke(it: Throwable): ObservableSource<*> {
                        val result: Flowable<*>
                        if (it.isRetryableError()) {
                            // The counter is incremented before the comparison. Retryable errors
                            // one to four give counts 1 to 4, each below 5, so each waits 2500 ms
                            // and resubscribes. The fifth makes the count 5 and goes to the
                            // handler. With retryEnabled false, the first retryable error already
                            // goes to the handler.
                            if (++ref.element < MAX_AUTO_RETRY_COUNT && retryEnabled) {
                                return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // The reset gives five more automatic attempts after the handler
                                // lets a retry through.
                                ref.element = 0
                                // On failure the original error is emitted, not the handler's one.
                                result = runCatching { handler.getDebouncedRetry() }
                                    .getOrElse { _ -> Flowable.error(it) }
                            }
                        } else {
                            // A non-retryable error ends retryWhen at once with that same error.
                            return Observable.error<Any>(it)
                        }
                        // If the handler's Flowable completes without emitting, retryWhen
                        // completes the stream with no cart.
                        return Observable.fromPublisher(result)
                    }
                }
            }
        }

        private fun printError(it: Throwable) {
            it.printStackTrace()
        }

        /**
         * An exception thrown here inside doOnNext becomes an onError for the subscriber.
         */
        fun validateCart(request: Request, cart: ShoppingCartViewModel) {
            cart.check(request)
        }

        private fun ShoppingCartViewModel.check(request: Request) {
            // The popup error is raised only when the cart has a non-null warningPopup and the
            // request did not ask to ignore it.
            if (!request.ignorePopupError && warningPopup != null) {
                throw CustomErrorException(ErrorType.CART_POPUP_ERROR, "")
            }
        }

    }
}
