/*
 * Fetches SEO content for a request string, retries failed calls, merges the result with general
 * settings and reports loading state around the call. Data flows from the API call through
 * RetryTransformer, which uses retryWhen with RetryHandlerFunction and RetryOnErrorFunction to
 * decide whether to resubscribe. The response is then unwrapped and zipped with the app's general
 * settings through applySettings, and finally wrapped by LoadingStateTransformer. Within one
 * fetch, every retry decision reads and writes the same Ref.IntRef counter.
 */
package com.rallemex.rallemex.network.usecases.contents
import app.apihandler.RETRY_DELAY_MILLIS

import api.ApiService
import app.apihandler.RetryUtils
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import app.model6.GeneralSettingsModel
import app.model6.SeoContentModel
import java.util.concurrent.TimeUnit

class SeoContentUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<String, SeoContentModel>() {

    override fun execute(request: String): Observable<SeoContentModel> {
        return fetchSeoContent(request)
    }

    /**
     * Retries wrap only the raw API call, so a settings failure or a handleError call never causes
     * a resubscription. The zip emits only once both the content and a settings value have
     * arrived.
     */
    fun fetchSeoContent(request: String): Observable<SeoContentModel> {
        return csApi.getSeoContent(request)
            .toObservable()
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { response -> response.data }
            .zipWith(
                appBehaviour.generalSettings,
                BiFunction { seoContent: SeoContentModel, generalSettings: GeneralSettingsModel ->
                    applySettings(seoContent, generalSettings)
                }
            )
            .doOnError { response -> apiHandler.handleError(response) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * retryWhen feeds each upstream error into this function. Each item the returned source emits
     * resubscribes to the API call, and an error from it ends the chain with that error.
     */
    class RetryHandlerFunction(
        private val retryCount: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler
    ) : (Observable<Throwable>) -> ObservableSource<*> {

        class RetryOnErrorFunction(
            private val retryCount: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val handler: ApiHandler
        ) : (Throwable) -> ObservableSource<*> {

            override fun invoke(error: Throwable): ObservableSource<*> {
                return if (RetryUtils.isRetryableError(error)) {
                    // The counter is incremented before the check. Retryable errors 1 to 4 each
                    // wait RETRY_DELAY_MILLIS and then resubscribe. The fifth gets count 5 and
                    // goes to the handler instead. With retryEnabled false, the first retryable
                    // error goes straight to the handler.
                    retryCount.element++
                    if (retryCount.element < 5 && retryEnabled) {
                        Observable.timer(
                            RETRY_DELAY_MILLIS,
                            TimeUnit.MILLISECONDS
                        )
                    } else {
                        // Waits for the handler's retry signal; falls back to the original error.
                        val retrySignal = runCatching {
                            // Resetting here lets a retry triggered by the handler get another
                            // four automatic delayed retries.
                            retryCount.element = 0
                            handler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(error))
                        ObservableFromPublisher(retrySignal)
                    }
                } else {
                    // Non-retryable errors end the chain at once and reach doOnError in
                    // fetchSeoContent.
                    Observable.error<Any>(error)
                }
            }
        }

        override fun invoke(error: Observable<Throwable>): ObservableSource<*> {
            // Int.MAX_VALUE sets no limit on how many retry sources can be active at the same
            // time.
            return error.flatMap(
                RetryOnErrorFunction(retryCount, retryEnabled, handler),
                Int.MAX_VALUE
            )
        }
    }

    class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<SeoContentModel>, ApiResponse<SeoContentModel>> {
        override fun apply(
            upstream: Observable<ApiResponse<SeoContentModel>>
        ): ObservableSource<ApiResponse<SeoContentModel>> {
            return upstream.retryWhen(RetryHandlerFunction(retryCount, retryEnabled, handler))
        }
    }

    class LoadingStateTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<SeoContentModel, SeoContentModel> {

        class ShowLoadingOnSubscribe(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Disposable) -> Unit {
            override fun invoke(disposable: Disposable) {
                handler.emitLoadingStarted(type)
            }
        }

        class HideLoadingOnNext(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (SeoContentModel) -> Unit {
            override fun invoke(response: SeoContentModel) {
                handler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnError(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                handler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnFinally(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                handler.emitLoadingFinished(type)
            }
        }

        /**
         * Loading starts on subscribe. The finished signal is sent from doOnNext, doOnError and
         * doFinally, so a single subscription can emit it more than once, for example on an item
         * and then again at termination.
         */
        override fun apply(upstream: Observable<SeoContentModel>): ObservableSource<SeoContentModel> {
            return upstream
                .doOnSubscribe(ShowLoadingOnSubscribe(handler, type))
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doFinally(HideLoadingOnFinally(handler, type))
        }
    }

    companion object {
        @JvmStatic
        fun applySettings(
            seoContent: SeoContentModel,
            generalSettings: GeneralSettingsModel
        ): SeoContentModel {
            // copy keeps every other field of the content and only replaces ivrLink with the
            // domain URL from the settings.
            return seoContent.copy(
                ivrLink = generalSettings.settings.ivrAssistantDomainUrl
            )
        }
    }
}
