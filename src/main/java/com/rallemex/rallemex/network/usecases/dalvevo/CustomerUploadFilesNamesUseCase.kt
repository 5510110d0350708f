/*
 * Sends a chat's uploaded file names to the server and returns the parsed response as an
 * Observable. The request goes through a retry transformer on the io scheduler, then through a
 * response mapper. The request's showDialog is then copied onto the response, and errors go to the
 * ApiHandler before delivery on the main thread. The outer transformer reports loading start and
 * finish to the ApiHandler for LoadingState.Type.MAIN.
 */
package com.rallemex.rallemex.network.usecases.dalvevo

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ChatFilesResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

/**
 * Use case for sending the names of uploaded chat files, with retry logic, error handling, and loading state management.
 */
class CustomerUploadFilesNamesUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CustomerUploadFilesNamesUseCase.Request, ChatFilesResponse>() {

    /**
     * Request body of the upload call; showDialog defaults to false and only affects the response
     * flag, not retrying.
     */
    data class Request(
        @Json(name = "chatId") val chatId: String,
        @Json(name = "orderItemToken") val orderItemToken: String,
        @Json(name = "fileNames") val fileNames: List<String>,
        @Json(name = "showDialog") val showDialog: Boolean = false
    )

    override fun execute(request: Request): Observable<ChatFilesResponse> {
        /**
         * A fresh IntRef per execute call means each request keeps its own retry count, and
         * retrying always passes showDialog = true.
         */
        val upstream = csApi.uploadChatFiles(request)
            .compose(RetryTransformer(Ref.IntRef(), showDialog = true, apiHandler))
            .subscribeOn(Schedulers.io())
        val responses = ObservableMap(upstream, ResponseMapper(4))
        /**
         * Stamps the request's showDialog onto every response before it leaves the chain.
         */
        return ObservableMap(responses) { chatResponse: ChatFilesResponse ->
                applyFileNames(request, chatResponse)
                chatResponse
            }
            .doOnError { error: Throwable -> apiHandler.handleError(error) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))

    }

    /**
     * Retries retryable errors up to five times while enabled, then resets the count and waits on the ApiHandler.
     */
    class RetryTransformer(
        val retryCount: Ref.IntRef,
        val showDialog: Boolean,
        val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ChatFilesResponse>, ApiResponse<ChatFilesResponse>> {

        /**
         * retryWhen resubscribes to upstream whenever the inner Observable emits, and ends with an
         * error when it emits one.
         */
        override fun apply(upstream: Observable<ApiResponse<ChatFilesResponse>>): ObservableSource<ApiResponse<ChatFilesResponse>> {
            return ObservableRetryWhen(upstream) { flow: Observable<Throwable> ->
                flow.flatMap({ error: Throwable ->
                    if (RetryUtils.isRetryableError(error)) {
                        // The count rises only for retryable errors, so a non-retryable error
                        // neither changes it nor retries.
                        retryCount.element++
                        if (retryCount.element < 5 && showDialog) {
                            // For errors 1 to 4 the chain waits 2500 ms and resubscribes; the
                            // fifth retryable error takes the else branch.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            val r = runCatching {
                                // Resetting to zero starts the next round at one, so after a
                                // debounced retry four timed retries come again.
                                retryCount.element = 0
                                // If this call throws, runCatching falls back to a Flowable that
                                // re-emits the original error, ending the chain.
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error))

                            ObservableFromPublisher(r)
                        }
                    } else {
                        // Non-retryable errors pass straight through and end the stream.
                        Observable.error(error)
                    }
                }, Int.MAX_VALUE)
            }
        }
    }

    class LoadingTransformer(
        val apiHandler: ApiHandler,
        val type: LoadingState.Type
    ) : ObservableTransformer<ChatFilesResponse, ChatFilesResponse> {

        override fun apply(upstream: Observable<ChatFilesResponse>): ObservableSource<ChatFilesResponse> {

            fun onSubscribe(disposable: Disposable) {
                // Runs once per subscription, before any upload happens.
                apiHandler.emitLoadingStarted(type)
            }

            fun onNext(t: ChatFilesResponse) {
                // Finished is sent on each item and again from doFinally, so one successful call
                // can signal it twice.
                apiHandler.emitLoadingFinished(type)
            }

            fun onError(error: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }

            // Used in doFinally, so it also runs on error and on dispose.
            fun onComplete() {
                apiHandler.emitLoadingFinished(type)
            }

            return upstream.doOnSubscribe(Consumer(::onSubscribe))
                .doOnNext(Consumer(::onNext))
                .doOnError(Consumer(::onError))
                .doFinally(::onComplete)
        }
    }

    companion object {
        /** Copies the request's showDialog onto the response. */
        fun applyFileNames(request: Request, chatResponse: ChatFilesResponse) {
            chatResponse.isShowDialog = request.showDialog
        }
    }
}
