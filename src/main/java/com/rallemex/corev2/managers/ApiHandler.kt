/*
 * Turns API failures and loading signals into lifecycle-aware events for screens. Errors go
 * through handleError or postError, which filter and de-duplicate them before they reach
 * errorEvent. Loading calls, or the Rx transformer, write into loadingState, and register splits
 * that one stream into a debounced main path and an undebounced list path. Retry works as a
 * handshake: getDebouncedRetry raises retryEvent and hands out a subject, and retry() fires that
 * subject and re-arms the next request.
 */
package com.rallemex.corev2.managers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.ui3.setOrPostValue
import app.ui3.distinctUntilChanged
import api.error.ApiError
import com.rallemex.corev2.data.ErrorType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import retrofit2.HttpException

class ApiHandler {
    internal val retryEvent: MutableLiveData<Unit> = MutableLiveData()
    internal val errorEvent: MutableLiveData<ApiError> = MutableLiveData()
    internal val loadingState: MutableLiveData<LoadingState> = MutableLiveData()

    /**
     * True from the moment getDebouncedRetry creates a subject until retry() fires it, so repeated
     * requests in between share one subject and raise retryEvent only once.
     */
    private var isSameLoadingFlag: Boolean = false
    private lateinit var retrySubject: PublishSubject<Any>
    /**
     * Gate for the once-only branch of postError, cleared only by resetErrorShown.
     */
    private var errorDispatched: Boolean = false

    val retryData: LiveData<Unit> = retryEvent.distinctUntilChanged()
    val errorData: LiveData<ApiError> = errorEvent.distinctUntilChanged()
    val loadingFlow: Flow<LoadingState> = loadingState.asFlow()

    fun resetErrorShown() {
        errorDispatched = false
    }

    fun handleError(
        t: Throwable,
        requiredBack: Boolean = false,
        codes: Array<Int> = arrayOf(),
        handle: ((ApiError) -> Unit)? = null,
        customErrorMessageType: ErrorType? = null,
        overrideKey: String = ""
    ) {
        if (t is HttpException) {
            val apiError = t.toApiError()
            // Codes listed by the caller go to handle instead of postError. For example, with
            // codes = [404], a 404 reaches handle and a 500 is posted; if handle is null, a listed
            // code is dropped.
            if (!codes.contains(t.code())) {
                postError(
                    apiError.copy(
                        type = customErrorMessageType?.code ?: apiError.type,
                        requiredBack = requiredBack,
                        key = overrideKey
                    )
                )
            } else {
                handle?.invoke(
                    apiError.copy(
                        type = customErrorMessageType?.code ?: apiError.type,
                        requiredBack = requiredBack,
                        key = overrideKey
                    )
                )
            }
        }
        // Custom errors are always posted, whatever codes or handle say. Any throwable that is
        // neither kind has no effect.
        if (t is CustomErrorException) {
            postError(
                ApiError(
                    type = t.type.code,
                    message = t.message ?: "",
                    title = t.title ?: "",
                    returnUrl = "",
                    requiredBack = requiredBack,
                    key = overrideKey
                )
            )
        }
    }

    /**
     * Only converts the error. Nothing is posted, and errorDispatched is untouched.
     */
    fun parseError(t: Throwable): ApiError? {
        if (t is HttpException) {
            return t.toApiError()
        }
        return null
    }

    // Emits a retry request once per pending retry and returns the debounced retry stream.
    fun getDebouncedRetry(): Flowable<Any> {
        if (!isSameLoadingFlag) {
            isSameLoadingFlag = true
            retryEvent.setOrPostValue(Unit)
            // Each new subject replaces the old one, so streams returned earlier no longer receive
            // retries.
            retrySubject = PublishSubject.create()
        }
        // Signals arriving within 250 ms of each other collapse into one emission after the quiet
        // period.
        return retrySubject
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(250, TimeUnit.MILLISECONDS, Schedulers.computation())
    }

    fun retry() {
        if (this::retrySubject.isInitialized) {
            retrySubject.onNext(Any())
            // Cleared after onNext, so the next getDebouncedRetry creates a fresh subject and
            // raises retryEvent again. Calling this before any subject exists does nothing.
            isSameLoadingFlag = false
        }
    }

    fun register(
        viewLifecycleOwner: LifecycleOwner,
        retry: (Unit) -> Unit,
        error: (ApiError) -> Unit,
        loading: (LoadingState) -> Unit
    ) {
        retryData.observe(viewLifecycleOwner, retry)
        errorData.observe(viewLifecycleOwner, error)
        
        // Consecutive states with the same isLoading are dropped even when their types differ. A
        // start passes at once, while a finish waits 250 ms. If a start follows within that time,
        // the finish is dropped, so back-to-back loads show no brief stop. NONE states never reach
        // the observer.
        loadingFlow
            .filter { it.type != LoadingState.Type.LIST && it.type != LoadingState.Type.NONE }
            .distinctUntilChanged { old, new -> hasEqualLoadingFlags(old, new) }
            .debounce { debounceDelayFor(it) }
            .asLiveData()
            .observe(viewLifecycleOwner, loading)
            
        // List states skip debouncing and are filtered only on isLoading.
        loadingFlow
            .filter { it.type == LoadingState.Type.LIST }
            .distinctUntilChanged { old, new -> hasMatchingLoadingFlags(old, new) }
            .asLiveData()
            .observe(viewLifecycleOwner, loading)
    }

    // 401 is ignored; 412 and alert types are always posted, other errors only once until reset.
    fun postError(error: ApiError) {
        if (error.type == 401) {
            return
        }
        if (error.type == 412) {
            errorEvent.setOrPostValue(error)
            return
        }
        if (error.type == ErrorType.ALERT_SUCCESS.code ||
            error.type == ErrorType.ALERT_FAILED.code ||
            error.type == ErrorType.CART_POPUP_ERROR.code) {
            errorEvent.setOrPostValue(error)
            return
        }
        if (!errorDispatched) {
            errorDispatched = true
            errorEvent.setOrPostValue(error)
        }
    }

    fun emitLoadingStarted(type: LoadingState.Type = LoadingState.Type.MAIN) {
        loadingState.setOrPostValue(LoadingState(true, type))
    }

    fun emitLoadingFinished(type: LoadingState.Type = LoadingState.Type.MAIN) {
        loadingState.setOrPostValue(LoadingState(false, type))
    }

    /**
     * Loading of [loadingStateType] starts when the stream is subscribed and finishes when it
     * ends, fails or is disposed.
     */
    fun <T : Any> loadingObservableTransform(
        loadingStateType: LoadingState.Type = LoadingState.Type.MAIN
    ): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream
            .doOnSubscribe { emitLoadingStarted(loadingStateType) }
            .doFinally { emitLoadingFinished(loadingStateType) }
    }

    /**
     * If parsing the body throws or yields null, the result keeps only the HTTP code.
     */
    private fun HttpException.toApiError(): ApiError = runCatching {
        ApiError.fromJson(
            code(),
            response()?.errorBody()?.string() ?: ""
        )
    }.getOrNull() ?: ApiError(code(), "", "", "")

    /**
     * Only isLoading is compared; type is ignored.
     */
    private fun hasEqualLoadingFlags(
        old: LoadingState,
        new: LoadingState
    ): Boolean = old.isLoading == new.isLoading

    private fun hasMatchingLoadingFlags(
        old: LoadingState,
        new: LoadingState
    ): Boolean = old.isLoading == new.isLoading

    private fun debounceDelayFor(state: LoadingState): Long = getDebounceDelay(state)

    companion object {
        /** Started states pass at once; finished states wait 250 ms. */
        @JvmStatic
        fun getDebounceDelay(state: LoadingState): Long =
            if (state.isLoading) 0 else 250
    }
}
