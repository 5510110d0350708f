/*
 * Loads the realtime widget for a product variant on the IO scheduler and turns it into an
 * optional title, message and progress percentage. No-connection errors go through the retry
 * transformer before the API result is unwrapped. A Response is built only when the model asks to
 * show remaining time and carries that data. A failure, or no result within 500 ms, yields an
 * empty Optional instead of an error, and values arrive on the computation scheduler.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.toOptional
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import unnamed.UseCase

class RealtimeWidgetGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<RealtimeWidgetGetUseCase.Request, Optional<RealtimeWidgetGetUseCase.Response>>() {

    data class Request(
        val productId: Int,
        val variantId: Int,
        val regionList: String? = null
    )

    data class Response(val title: String, val message: String, val progress: Int)

    override fun execute(request: Request): Observable<Optional<Response>> {
        return csApi
            .realtimeWidgetGet(request.productId, request.variantId)
            .subscribeOn(Schedulers.io())
            .compose(retryWhen())
            .map(apiResult())
            .map { realtimeModel ->
                with (realtimeModel) {
                    if (shouldShowRemainingTime && remainingTimeModel.isNotNull()) {
                        remainingTimeModel!!.run {
                            // Progress is the share of the range already elapsed: range 60 and
                            // remainingMinutes 15 give 45/60*100 = 75.
                            val progress = ((range - remainingMinutes).toDouble() / range.toDouble() * 100.0).roundToInt()
                            return@map Response(line1, line2, progress).toOptional()
                        }
                    }
                    return@map Optional.ofNullable<Response>(null)
                }
            }
            .timeout(500L, TimeUnit.MILLISECONDS)
            .onErrorReturn { Optional.ofNullable<Response>(null) }
            .observeOn(Schedulers.computation())
    }

    // Retries no-connection errors after a delay, then falls back to the retry dialog.
    private fun <T> retryWhen(autoRetryEnable: Boolean = true) = ObservableTransformer<T, T> {
        // The count lives in each applied transformer, so every execute call starts at zero.
        var retryCount = 0
        it.retryWhen { error ->
            error.flatMap { throwable ->
                if (throwable.isNoConnectionError()) {
                    // Counts 1 to 4 schedule a retry after 2 s. The fifth no-connection error, or
                    // any such error with auto retry off, goes to the retry dialog.
                    if (++retryCount < 5 && autoRetryEnable) {
                        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    } else {
                        val retryWhen = runCatching {
                            // Resetting gives a retry from the dialog its own four automatic
                            // retries; if getting the dialog flow throws, the original error is
                            // passed on.
                            retryCount = 0
                            apiHandler.getDebouncedRetry()
                        }
                        (if (retryWhen.isFailure) Flowable.error<Any>(throwable) else retryWhen.getOrNull() as Flowable<*>)
                            .toObservable()
                    }
                } else Observable.error<Any>(throwable)
            }
        }
    }
}
