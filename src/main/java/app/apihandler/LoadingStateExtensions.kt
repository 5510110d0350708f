package app.apihandler

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable

/**
 * Shows the loader of the given type while the request runs: started at subscription, finished
 * on each item, on error and on completion.
 */
fun <T> Observable<T>.handleLoadingState(apiHandler: ApiHandler, type: LoadingState.Type): Observable<T> =
    doOnSubscribe { apiHandler.emitLoadingStarted(type) }
        .doOnNext { apiHandler.emitLoadingFinished(type) }
        .doOnError { apiHandler.emitLoadingFinished(type) }
        .doOnComplete { apiHandler.emitLoadingFinished(type) }
