/*
 * Wraps an RxJava Observable of network results in one shared pipeline: optional retry,
 * subscription on the IO scheduler, delivery on the Android main thread, error forwarding to an
 * ApiHandler, an optional loader and debug log hooks. Two public overloads feed
 * applyCommonNetworkTransformers: one first unwraps an ApiResponse through apiResult(), the other
 * passes values straight in. LoadingConfig, ErrorConfig and DebugConfig carry the per-call
 * options, and the builders at the end supply their defaults.
 */
package com.rallemex.corev2.transformers

import api.error.ApiError
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Shared network pipeline: retry, threading, error handling, loader and debug logging
 */
private fun <T : Any> Observable<T>.applyCommonNetworkTransformers(
    apiHandler: ApiHandler,
    enableRetry: Boolean,
    loadingConfig: LoadingConfig,
    errorConfig: ErrorConfig,
    debugConfig: DebugConfig
): Observable<T> = this.doOnSubscribe { _ ->
        debugLog("🔄 Network request started - enableRetry: $enableRetry", debugConfig)
    }
        .compose<T>(
            // Conditional retry logic
            if (enableRetry) {
                // Retry is composed before subscribeOn. subscribeOn affects the whole upstream
                // wherever it sits, so each resubscription of the source also starts on the IO
                // scheduler.
                observableRetry<T>(apiHandler, true)
            } else {
                // compose needs a transformer in both branches, so observableEmpty fills the
                // branch where retry is off.
                observableEmpty<T>()
            }
        )
        .doOnNext {
            // Runs on the thread the source emits on; the scheduler switch below only takes effect
            // for the subscription, not for this callback's placement.
            debugLog("📡 Before IO thread switch", debugConfig)
        }
        .subscribeOn(Schedulers.io())
        .doOnNext{
            // Every step after this up to observeOn runs on the thread the source emits on.
            debugLog("⚙\uFE0F Processing on IO thread", debugConfig)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext{ _ ->
            debugLog("🎯 Switched to Main thread", debugConfig)
        }
        .doOnError { error ->
            debugLog("❌ Error occurred: ${error::class.java.simpleName} - ${error.message}", debugConfig)
            // When showError is false, ApiHandler is skipped, but the error still terminates the
            // stream for the subscriber. The Any? callback from ErrorConfig is cast here to a
            // handler of ApiError.
            if (errorConfig.showError) {
                debugLog("🚨 Handling error - requiredBack: ${errorConfig.requiredBack}, codes: ${errorConfig.codes}", debugConfig)
                // doOnError only observes the failure, so the error still reaches the subscriber
                // after the ApiHandler has handled it. The codes list is passed as an array.
                apiHandler.handleError(
                    error,
                    errorConfig.requiredBack,
                    errorConfig.codes.toTypedArray(),
                    handle = errorConfig.callback as ((ApiError) -> Unit)?,
                    customErrorMessageType = errorConfig.overrideType,
                    overrideKey = errorConfig.overrideKey
                )
            } else {
                // Nothing else happens on this branch; the subscriber alone sees the error.
                debugLog("🔇 Error handling disabled", debugConfig)
            }
        }
        .doOnNext { _ ->
            debugLog("✅ Network request successful", debugConfig)
        }
        .compose<T>(
            if (loadingConfig.showLoader) {
                // This call runs once when the chain is assembled, not on each subscription.
                debugLog("⏳ Loader enabled - type: ${loadingConfig.loaderType}", debugConfig)
                // Composed after observeOn, so the emissions it receives arrive on the main
                // thread.
                observableLoader<T>(apiHandler, loadingConfig.loaderType)
            } else {
                // Like the enabled branch, this runs when the chain is assembled.
                debugLog("🚫 Loader disabled", debugConfig)
                observableEmpty<T>()
            }
        )
        .doOnComplete {
            // Fires only on normal completion, not after an error.
            debugLog("🏁 Network request completed", debugConfig)
        }
        .doOnDispose {
            // Fires when the downstream disposes the subscription, for example when a caller
            // cancels the request.
            debugLog("🗑\uFE0F Network request disposed", debugConfig)
        }

/**
 * Extension function for ApiResponse-wrapped network requests with fluent configuration
 */
@JvmName("applyNetworkTransformersForApiResponse")
fun <T : ApiResponse<R>, R : Any> Observable<T>.applyNetworkTransformers(
    apiHandler: ApiHandler,
    enableRetry: Boolean = true,
    loadingConfig: LoadingConfig = LoadingConfig(),
    errorConfig: ErrorConfig = ErrorConfig(),
    debugConfig: DebugConfig = DebugConfig()
): Observable<R> {
    // Both overloads erase to the same JVM signature, hence the distinct JvmName values. Mapping
    // happens before the common pipeline, so retry, threading and error handling all see the
    // unwrapped R stream, and a failure thrown by the mapper also reaches doOnError.
    return this.doOnSubscribe { _ ->
        debugLog("🔗 ApiResponse wrapper request started", debugConfig)
    }
        .map(apiResult())
        .doOnNext { _ ->
            debugLog("📦 ApiResponse mapped to result", debugConfig)
        }
        .applyCommonNetworkTransformers(
            apiHandler,
            enableRetry,
            loadingConfig,
            errorConfig,
            debugConfig
        )
}

/**
 * Extension function for direct response network requests with fluent configuration
 */
@JvmName("applyNetworkTransformersForDirectResponse")
fun <T : Any> Observable<T>.applyNetworkTransformers(
    apiHandler: ApiHandler,
    enableRetry: Boolean = true,
    loadingConfig: LoadingConfig = LoadingConfig(),
    errorConfig: ErrorConfig = ErrorConfig(),
    debugConfig: DebugConfig = DebugConfig()
): Observable<T> {
    // No unwrapping here; values of T pass directly into the shared pipeline.
    return this.doOnSubscribe { _ ->
        debugLog("🎯 Direct response request started", debugConfig)
    }
        .applyCommonNetworkTransformers(
            apiHandler,
            enableRetry,
            loadingConfig,
            errorConfig,
            debugConfig
        )
}

/**
 * Convenience builders for common configurations
 */

fun loadingConfig(
    showLoader: Boolean = true,
    loaderType: LoadingState.Type = LoadingState.Type.MAIN,
) = LoadingConfig(showLoader, loaderType)

/**
 * The callback is typed Any? here but cast to an ApiError handler when the pipeline handles an
 * error.
 */
fun errorConfig(
    showError: Boolean = true,
    requiredBack: Boolean = false,
    codes: List<Int> = emptyList(),
    callback: ((Any?) -> Unit)? = null,
    overrideType: ErrorType? = null,
    overrideKey: String = ""
) = ErrorConfig(showError, requiredBack, codes, callback, overrideType, overrideKey)

/**
 * Logging is off by default.
 */
fun debugConfig(
    enabled: Boolean = false,
    tagName: String = "RxNetworkTransformer"
) = DebugConfig(enabled, tagName)

/**
 * Debug logging hook; currently does nothing
 */
private fun debugLog(message: String, debugConfig: DebugConfig) {
}
