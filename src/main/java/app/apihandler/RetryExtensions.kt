package app.apihandler

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.ObservableLoaderTransformer
import io.reactivex.Observable

/*
 * The retry and loading rules as the use cases chain them onto a call.
 */

/** A failed host lookup or an HTTP 503 (see [isRetryableError]). */
fun Throwable.isRetryable(): Boolean = isRetryableError()

/**
 * Retryable errors are resubscribed after a delay four times, the fifth waits on the api
 * handler's retry stream; with [enableDebounce] false the first one waits on it.
 */
fun <T> Observable<T>.withRetry(apiHandler: ApiHandler, enableDebounce: Boolean = true): Observable<T> =
    compose(retryTransformer(apiHandler, enableDebounce))

/** Same rule as [withRetry]; [autoRetry] false hands the first retryable error to the handler. */
fun <T> Observable<T>.retryWithBackoff(apiHandler: ApiHandler, autoRetry: Boolean = true): Observable<T> =
    compose(retryTransformer(apiHandler, autoRetry))

/** Shows the loader of [loadingType] from subscription until the stream ends. */
fun <T> Observable<T>.withLoadingState(
    apiHandler: ApiHandler,
    loadingType: LoadingState.Type = LoadingState.Type.MAIN
): Observable<T> = compose(ObservableLoaderTransformer(apiHandler, loadingType))

/** Shows the main loader from subscription until the stream ends. */
fun <T> Observable<T>.withDefaultLoading(apiHandler: ApiHandler): Observable<T> =
    withLoadingState(apiHandler, LoadingState.Type.MAIN)
