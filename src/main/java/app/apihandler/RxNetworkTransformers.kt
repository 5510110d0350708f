package app.apihandler

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import reporting.ErrorReporter

/**
 * Extension functions for Observable<T> to easily handle ApiResponse<T> with ApiHandler
 */

fun debugConfig(
    enabled: Boolean = false,
    tagName: String = "RxNetworkTransformer"
): DebugConfig = DebugConfig(enabled, tagName)

/**
 * These defaults match ErrorConfig's own, so errorConfig() equals ErrorConfig().
 */
fun errorConfig(
    showError: Boolean = true,
    requiredBack: Boolean = false,
    codes: List<Int> = emptyList(),
    callback: ((Any?) -> Unit)? = null,
    overrideType: ErrorType? = null,
    overrideKey: String = "",
    enableFirebaseLogging: Boolean = false
): ErrorConfig = ErrorConfig(
    showError,
    requiredBack,
    codes,
    callback,
    overrideType,
    overrideKey,
    enableFirebaseLogging
)

/**
 * These defaults match LoadingConfig's own.
 */
fun loadingConfig(
    showLoader: Boolean = true,
    loaderType: LoadingState.Type = LoadingState.Type.MAIN
): LoadingConfig = LoadingConfig(showLoader, loaderType)

/**
 * Transforms Observable<ApiResponse<T>> to Observable<T> with automatic retry, loading, and error handling
 * @param apiHandler The ApiHandler instance for error and loading management
 * @param retry Whether to enable retry on failure (default: true)
 * @param loadingConfig Configuration for loading state management
 * @param errorConfig Configuration for error handling
 * @param debugConfig Configuration for debug logging
 */
fun <T : ApiResponse<R>, R> Observable<T>.handleApiResponse(
    apiHandler: ApiHandler,
    retry: Boolean = true,
    loadingConfig: LoadingConfig = LoadingConfig(),
    errorConfig: ErrorConfig = ErrorConfig(),
    debugConfig: DebugConfig = DebugConfig()
): Observable<R?> {
    // The envelope carries only the result: a server-side failure arrives as an HTTP error and
    // takes the same error path as a network failure.
    return this
        // Handle loading start
        .doOnSubscribe { logDebugTag("API call started", debugConfig) }
        // Transform ApiResponse<T> to T
        // An envelope without data completes without emitting an item
        .flatMap<R?> { apiResponse ->
            val data = apiResponse.data
            if (data == null) Observable.empty<R?>() else Observable.just<R?>(data)
        }
        .doOnNext { logDebugTag("ApiResponse mapped", debugConfig) }
        // Apply generic transformations with API response specific handling
        .applyTransforms(
            apiHandler = apiHandler,
            retry = retry,
            loadingConfig = loadingConfig,
            errorConfig = errorConfig,
            debugConfig = debugConfig,
        )
}

/**
 * Transforms Observable<T> to Observable<T> with automatic retry, loading, and error handling
 * Use this for non-ApiResponse observables
 * @param apiHandler The ApiHandler instance for error and loading management
 * @param retry Whether to enable retry on failure (default: true)
 * @param loadingConfig Configuration for loading state management
 * @param errorConfig Configuration for error handling
 * @param debugConfig Configuration for debug logging
 */
fun <T> Observable<T>.applyRequestTransforms(
    apiHandler: ApiHandler,
    retry: Boolean = true,
    loadingConfig: LoadingConfig = LoadingConfig(),
    errorConfig: ErrorConfig = ErrorConfig(),
    debugConfig: DebugConfig = DebugConfig()
): Observable<T> {
    return this
        // Handle loading start
        .doOnSubscribe { logDebugTag("Generic API call started", debugConfig) }
        .applyTransforms(apiHandler, retry, loadingConfig, errorConfig, debugConfig)
}

private fun <T> Observable<T>.applyTransforms(
    apiHandler: ApiHandler,
    retry: Boolean,
    loadingConfig: LoadingConfig,
    errorConfig: ErrorConfig,
    debugConfig: DebugConfig
): Observable<T> {
    // An identity transformer that stands in when retry or the loader is switched off.
    val noTransform = ObservableTransformer<T, T> { it }

    // Shows the loader on subscribe and hides it on the first item, an error or termination
    val loadingTransformer: ObservableTransformer<T, T> = if (loadingConfig.showLoader) {
        val loaderType = loadingConfig.loaderType
        // This runs when the chain is built, not on subscribe.
        logDebugTag("Loader enabled: type=$loaderType", debugConfig)
        object : ObservableTransformer<T, T> {
            override fun apply(observable: Observable<T>): ObservableSource<T> {
                // emitLoadingFinished can fire several times per call: once per item, then on
                // termination. An error fires both doOnError and doOnTerminate. ApiHandler must
                // tolerate repeats.
                return observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loaderType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loaderType) }
                    .doOnError { apiHandler.emitLoadingFinished(loaderType) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(loaderType) }
                    .doOnDispose { apiHandler.emitLoadingFinished(loaderType) }
            }
        }
    } else {
        noTransform
    }

    // Retry is composed before the error and loader steps, so doOnError below sees only errors the
    // retry transformer lets through. handleError therefore runs once, for the final failure.
    return this
        .doOnSubscribe { logSubscribe(loadingConfig.showLoader, debugConfig, it) }
        // Conditionally apply retry logic
        .compose(if (retry) retryTransformer<T>(apiHandler) else noTransform)
        .doOnNext { logDebugTag("Item received", debugConfig) }
        // Schedule on IO thread for network operations
        .subscribeOn(Schedulers.io())
        .doOnNext { logDebugTag("Item received after subscribeOn", debugConfig) }
        // Always execute on main thread
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { logDebugTag("Item received on main thread", debugConfig) }
        // Handle general errors
        .doOnError { handleError(debugConfig, errorConfig, apiHandler, it) }
        // Handle success
        .doOnNext { logDebugTag("Item delivered", debugConfig) }
        // Handle loading start and finish
        .compose(loadingTransformer)
        // Cleanup disposable resources
        .doFinally { logFinally(debugConfig) }
        // Handle unsubscribe
        .doOnDispose { logDispose(debugConfig) }
}

private fun logSubscribe(isLoadingActive: Boolean, debugConfig: DebugConfig, disposable: Disposable) {
    if (isLoadingActive) {
        logDebugTag("Subscribed with loader", debugConfig)
    }
}

private fun logFinally(debugConfig: DebugConfig) {
    logDebugTag("Finally", debugConfig)
}

private fun logDispose(debugConfig: DebugConfig) {
    logDebugTag("Disposed", debugConfig)
}

private fun handleError(
    debugConfig: DebugConfig,
    errorConfig: ErrorConfig,
    apiHandler: ApiHandler,
    throwable: Throwable
) {
    // The message string is still built even though logDebugTag does nothing.
    logDebugTag(
        "Handling error: type=${throwable.javaClass.simpleName}, message=${throwable.message}",
        debugConfig
    )

    // Handle error display if enabled
    if (errorConfig.showError) {
        logDebugTag(
            "Error display enabled, calling apiHandler.handleError with codes: ${errorConfig.codes}",
            debugConfig
        )
        // The codes list is passed as an array. An empty list passes no codes.
        apiHandler.handleError(
            throwable,
            errorConfig.requiredBack,
            errorConfig.codes.toTypedArray(),
            handle = errorConfig.callback,
            customErrorMessageType = errorConfig.overrideType,
            overrideKey = errorConfig.overrideKey
        )
    }

    // Log to Firebase if enabled
    if (errorConfig.enableFirebaseLogging) {
        // Reporting does not depend on showError, so errors can be reported without being shown.
        ErrorReporter.instance().reportException(throwable)
    }
}

// Debug output is a no-op
private fun logDebugTag(message: String, debugConfig: DebugConfig) {
}
