package app.apihandler

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import kotlin.jvm.internal.Ref
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

// On a missing connection the api handler's retry stream decides when to resubscribe
fun retryCompletable(apiHandler: ApiHandler): CompletableTransformer {
    return CompletableTransformer { observable ->
        observable.retryWhen { flow ->
            flow.flatMap {
                // Only a failed host lookup is retried here; a 503 fails at once.
                if (it is UnknownHostException) {
                    apiHandler.getDebouncedRetry()
                } else {
                    Flowable.error<Any>(it)
                }
            }
        }
    }
}

/**
 * Only a failed host lookup or an HTTP 503 counts as retryable.
 */
fun Throwable.isRetryableError(): Boolean =
    this is UnknownHostException || (this is HttpException && this.code() == 503)

// Retryable errors are retried directly up to 5 times, after that the api handler's retry stream takes over
fun <T> retryTransformer(
    apiHandler: ApiHandler,
    retry: Boolean = true
): ObservableTransformer<T, T> {
    // Created once per transformer, so every stream composed with this instance shares one count.
    val retryCount = Ref.IntRef()
    return ObservableTransformer { observable ->
        observable.retryWhen { flow ->
            flow.flatMap(
                {
                    if (it.isRetryableError()) {
                        // Errors one to four take the direct branch and the fifth goes to the api
                        // handler; with retry false, the first one does.
                        if (++retryCount.element < 5 && retry) {
                            Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        } else {
                            // If getting the retry stream throws, the original error is emitted
                            // instead.
                            Observable.fromPublisher(
                                runCatching {
                                    // Reset first, so failures after the handler's retry start a
                                    // fresh count.
                                    retryCount.element = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(it))
                            )
                        }
                    } else Observable.error<Any>(it)
                },
                Int.MAX_VALUE
            )
        }
    }
}

fun <T> retrySingleTransformer(apiHandler: ApiHandler): SingleTransformer<T, T> {

    val retryCount = Ref.IntRef()
    return SingleTransformer { single ->
        single.retryWhen { flow ->
            flow.flatMap {
                if (it.isRetryableError()) {
                    if (++retryCount.element < 5) {
                        Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                            .toFlowable(BackpressureStrategy.LATEST)
                    } else {
                        runCatching {
                            retryCount.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(it))
                    }
                } else {
                    Flowable.error<Any>(it)
                }
            }
        }
    }
}

/** Delay before each direct resubscription of a retryable call. */
const val RETRY_DELAY_MILLIS = 2500L

/**
 * The retry rules under the name the use cases call them by.
 */
object RetryUtils {

    /** The delay before a direct resubscription, under the names the use cases read. */
    const val RETRY_DELAY = RETRY_DELAY_MILLIS
    const val RETRY_TIMEOUT_IN_MILLISECONDS = RETRY_DELAY_MILLIS
    const val RETRY_TIME_IN_MILLIS = RETRY_DELAY_MILLIS

    /** A shorter wait, for calls the screen polls. */
    const val SHORT_RETRY_TIME = 1000L

    /** The first wait of a growing back-off; each further error waits this much longer. */
    const val INITIAL_DELAY = 1000L


    /** The growing back-off wait before the [retryCount]-th direct resubscription: INITIAL_DELAY, then twice, four times that. */
    @JvmStatic
    fun calculateBackoffDelay(retryCount: Int): Long = INITIAL_DELAY shl (retryCount - 1)

    /** A failed host lookup or an HTTP 503. */
    @JvmStatic
    fun isRetryableError(error: Throwable): Boolean = error.isRetryableError()

    @JvmStatic
    fun isRetryable(error: Throwable): Boolean = error.isRetryableError()

    @JvmStatic
    fun shouldRetry(error: Throwable): Boolean = error.isRetryableError()

    @JvmStatic
    fun shouldRetryNetworkError(error: Throwable): Boolean = error.isRetryableError()

    /** An HTTP 401. */
    @JvmStatic
    fun isUnauthorized(error: Throwable): Boolean = error is HttpException && error.code() == 401

    @JvmStatic
    fun <T> singleRetryTransformer(apiHandler: ApiHandler): SingleTransformer<T, T> =
        retrySingleTransformer(apiHandler)

    /**
     * Errors that [isRetryable] accepts are resubscribed after a delay four times; the fifth
     * waits on the api handler's retry stream. Other errors pass through.
     */
    @JvmStatic
    fun <T> createRetryOperator(
        isRetryable: (Throwable) -> Boolean,
        apiHandler: ApiHandler
    ): ObservableTransformer<T, T> {
        val retryCount = Ref.IntRef()
        return ObservableTransformer { observable ->
            observable.retryWhen { flow ->
                flow.flatMap {
                    if (isRetryable(it)) {
                        if (++retryCount.element < 5) {
                            Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        } else {
                            retryCount.element = 0
                            Observable.fromPublisher(apiHandler.getDebouncedRetry())
                        }
                    } else Observable.error<Any>(it)
                }
            }
        }
    }

    /**
     * Retryable errors are resubscribed after a growing wait (INITIAL_DELAY, then twice, four
     * times that) while fewer than five have come and [autoRetry] is on; after that the api
     * handler's retry stream decides. Other errors pass through.
     */
    @JvmStatic
    fun <T> exponentialBackoffRetry(apiHandler: ApiHandler, autoRetry: Boolean): ObservableTransformer<T, T> {
        val retryCount = Ref.IntRef()
        return ObservableTransformer { observable ->
            observable.retryWhen { flow ->
                flow.flatMap {
                    if (it.isRetryableError()) {
                        if (++retryCount.element < 5 && autoRetry) {
                            Observable.timer(INITIAL_DELAY shl (retryCount.element - 1), TimeUnit.MILLISECONDS)
                        } else {
                            retryCount.element = 0
                            Observable.fromPublisher(apiHandler.getDebouncedRetry())
                        }
                    } else Observable.error<Any>(it)
                }
            }
        }
    }

    /**
     * One error of a retryWhen stream: while fewer than [maxRetryCount] have come (counted in
     * [retryCount]) and [canRetry] is on, a resubscription after RETRY_DELAY_MILLIS; after that the
     * count is reset and [getDebouncedRetryFlow] decides (its failure emits [exception]).
     */
    @JvmStatic
    fun retryOnErrorFlow(
        exception: Throwable,
        retryCount: Ref.IntRef,
        maxRetryCount: Int,
        canRetry: Boolean,
        getDebouncedRetryFlow: () -> Flowable<Any>
    ): Observable<out Any> =
        if (++retryCount.element < maxRetryCount && canRetry) {
            Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
        } else {
            Observable.fromPublisher(
                runCatching {
                    retryCount.element = 0
                    getDebouncedRetryFlow()
                }.getOrDefault(Flowable.error<Any>(exception))
            )
        }

    /** The retryWhen handler of [retryCompletable]: each error of [errors] goes through [fallbackOnHostError]. */
    @JvmStatic
    fun retryFlowable(apiHandler: ApiHandler, errors: Flowable<Throwable>): Flowable<Any> =
        errors.flatMap { fallbackOnHostError(apiHandler, it) }

    /** A failed host lookup waits on the api handler's retry stream; any other error is passed on. */
    @JvmStatic
    fun fallbackOnHostError(apiHandler: ApiHandler, error: Throwable): Flowable<Any> =
        if (error is UnknownHostException) apiHandler.getDebouncedRetry() else Flowable.error(error)
}
