/*
 * Fetches the shopping cart coupons from the API and turns them into a list of CouponModel. The
 * request runs on the io scheduler and then passes through several stages in order: retry,
 * loading-state reporting to ApiHandler, unwrapping by ResponseMapper, and mapResponse. Results
 * are delivered on the Android main thread, where errors are also sent to ApiHandler. The retry
 * counter is local to each execute call.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CouponsShoppingCartModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class ShoppingCartCouponsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ShoppingCartCouponsGetUseCase.CouponsRequest, List<CouponModel>>() {

    /**
     * Delegates to execute, so both entry points build the same chain; the CouponsRequest argument
     * is not read.
     */
    override fun buildUseCaseObservable(parameters: CouponsRequest): Observable<List<CouponModel>> {
        return execute(parameters)
    }

    override fun execute(
        request: CouponsRequest
    ): Observable<List<CouponModel>> {
        var i = 0
        val hasRetryTypes = true

        val observable = csApi.getShoppingCartCoupons()
        val prepared = observable.subscribeOn(Schedulers.io())
        // Retryable errors are retried up to five times; after that the counter is reset
        // and the handler's retry stream takes over, falling back to the original error.
        val delayedRetry = prepared.compose(ObservableTransformer<ApiResponse<CouponsShoppingCartModel>, ApiResponse<CouponsShoppingCartModel>> {
            upstream ->
            upstream.retryWhen { flowable ->
                flowable.flatMap({ throwable ->
                    if (RetryUtils.isRetryable(throwable)) {
                        // Pre-increment means failures one to four each wait 2.5 seconds, and the
                        // fifth failure (i becomes 5) goes to the handler. hasRetryTypes is always
                        // true, so only the counter decides.
                        if (++i < 5 && hasRetryTypes) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted instead.
                            // Resetting i lets the next failure start a fresh round of timed
                            // retries.
                            val retry = runCatching {
                                i = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(throwable))
                            Observable.fromPublisher(retry)
                        }
                    } else {
                        // Errors that are not retryable pass straight through and end the chain.
                        Observable.error(throwable)
                    }
                }, Integer.MAX_VALUE)
            }
        })

        val type = LoadingState.Type.MAIN
        val loadingMonitor = delayedRetry.compose(ObservableTransformer<ApiResponse<CouponsShoppingCartModel>, ApiResponse<CouponsShoppingCartModel>> {
            upstream ->

            upstream.doOnSubscribe({ disposable ->
                this.apiHandler.emitLoadingStarted(type)
            })
                .doOnNext({
                    // Loading finished can be reported more than once, on the first item and again
                    // in doFinally, or on error and in doFinally.
                    this.apiHandler.emitLoadingFinished(type)
                })
                .doOnError({
                    this.apiHandler.emitLoadingFinished(type)
                })
                .doFinally({
                    this.apiHandler.emitLoadingFinished(type)
                })
        })

        val response = ResponseMapper<CouponsShoppingCartModel>(4)
        // Unwraps each ApiResponse into its CouponsShoppingCartModel.
        val map = loadingMonitor.map(response)
        val numbers = map.map { couponsResponse: CouponsShoppingCartModel ->
            mapResponse(couponsResponse)
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // Runs on the main thread after observeOn, and the error still reaches the
                // subscriber afterwards.
                throwable ->
                this.apiHandler.handleError(throwable)
            }
        return numbers
    }



    class CouponsRequest()
    companion object {
        // Every coupon is listed twice: first a copy carrying its code as label, then the coupon itself.
        @JvmStatic
        fun mapResponse(response: CouponsShoppingCartModel): List<CouponModel> {
            val coupons = mutableListOf<CouponModel>()
            // A null coupons list gives an empty result. For example, coupons [A, B] become [A
            // with label set to its code, A, B with label set to its code, B].
            response.coupons.orEmpty().forEach { coupon ->
                coupons.add(
                    coupon.copy(label = coupon.couponCode)
                )
                coupons.add(coupon)
            }
            return coupons.toList()
        }

    }

}
