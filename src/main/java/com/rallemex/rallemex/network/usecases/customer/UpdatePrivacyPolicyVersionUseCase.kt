/*
 * Sends the privacy policy version update through the API and turns the reply into a Unit stream.
 * The request runs on the io scheduler and results arrive on the Android main thread. Retryable
 * errors are first retried after a one-second wait, then on the handler's debounced retry signal.
 * Other errors go to handleError, and the handler is told when loading of the main type starts and
 * ends.
 */
package com.rallemex.rallemex.network.usecases.customer

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class UpdatePrivacyPolicyVersionUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<Unit, Unit>() {

    override fun execute(request: Unit): Observable<Unit> {
        return updateVersion(request)
    }

    fun updateVersion(request: Unit): Observable<Unit> {
        var retryCount = 0
        val retry = true
        val loadingType = LoadingState.Type.MAIN
        // Mapping to Unit drops the response body.
        return csApi.updatePrivacyPolicyVersion().map { Unit }
            // Network errors are retried after a delay up to 5 times, then the handler decides when to retry
            .compose(ObservableTransformer<Unit, Unit> { observable ->
                observable.retryWhen { flow ->
                    flow.flatMap<Any> { error ->
                        if (error.isRetryableError()) {
                            // retryCount is counted before the check and kept across errors, so
                            // errors one to four each wait one second and the fifth goes to the
                            // handler.
                            if (++retryCount < 5 && retry) {
                                return@flatMap Observable.timer(1000, TimeUnit.MILLISECONDS)
                            }
                            val retryTrigger = runCatching {
                                // Resetting the count lets the one-second retries start again
                                // after a retry that the handler triggers.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error))
                            return@flatMap Observable.fromPublisher(retryTrigger)
                        }
                        // Errors that are not retryable pass straight on to doOnError.
                        Observable.error<Any>(error)
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            // Shows the loader while subscribed and hides it on the first item or termination
            .compose(ObservableTransformer<Unit, Unit> { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
            })
    }
}
