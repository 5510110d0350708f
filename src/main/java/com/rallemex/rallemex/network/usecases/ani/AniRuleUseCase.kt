/*
 * Fetches the ani rules from CSApi on the IO scheduler and delivers the rule model on the main
 * thread. A false request skips the network entirely. Unknown-host errors and HTTP 503 are
 * retried; any error that still ends the stream first goes to apiHandler.handleError, then to the
 * subscriber.
 */
package com.rallemex.rallemex.network.usecases.ani

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.ani.models.RuleModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.UseCase
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class AniRuleUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase<Boolean, RuleModel>() {

    override fun execute(request: Boolean): Observable<RuleModel> {
        if (!request) {
            // Don't load rules.
            return Observable.just(RuleModel(emptyList(), emptyList()))
        }

        // Counts consecutive retryable failures for this execute call. It lives outside the
        // stream, so every resubscription, and every subscriber of the returned Observable, shares
        // it.
        var retryCount = 0

        return csApi
            .aniRulesGet()
            .compose { upstream ->
                upstream.retryWhen { error ->
                    error.flatMap { throwable ->
                        when {
                            throwable is UnknownHostException ||
                                (throwable is HttpException && throwable.code() == 503) -> {
                                // Failures 1 to 4 each wait 2000 ms and then resubscribe. On the
                                // fifth, the count is reset to 0 and the next step is left to
                                // apiHandler.getDebouncedRetry().
                                if (++retryCount < 5) {
                                    return@flatMap Observable.timer(2000, TimeUnit.MILLISECONDS)
                                }

                                // If getDebouncedRetry() throws, the original network error is
                                // emitted instead, which ends the stream with that error.
                                kotlin.runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }
                                    .getOrElse {
                                        Flowable.error(throwable)
                                    }
                                    .toObservable()
                            }
                            else -> Observable.error(throwable)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it.rule!! }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
