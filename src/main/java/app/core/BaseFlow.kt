package app.core

import app.apihandler.RetryUtils
import io.reactivex.Observable

/**
 * Base of the fetchers that build a request's stream in [fetch], with the wait before a direct
 * retry that they share.
 */
abstract class BaseFlow<P, R> {

    abstract fun fetch(request: P): Observable<R>

    companion object {
        /** The wait, in milliseconds, before a retryable failure is tried again. */
        const val DEBOUNCE_DURATION = RetryUtils.RETRY_DELAY
    }
}
