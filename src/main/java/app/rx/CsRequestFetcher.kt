/*
 * Sends a Google login request and prepares the reply for the UI. Retryable failures are retried
 * after a delay and then handed to ApiHandler's debounced retry. The wrapped response is mapped to
 * a LoginResponse, and loading events bracket the stream on the main thread. fetch builds the
 * chain: RetryTransformer keeps an attempt count in an IntRef made new on each fetch call, and
 * LoadingTransformer sends the loading events.
 */
package app.rx

import api.ApiService
import app.model6.LoginResponse
import app.model6.SocialLoginRequest
import app.core.AbstractSubscriber
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.apihandler.isRetryableError

class CsRequestFetcher @Inject constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<SocialLoginRequest, LoginResponse>() {
    /**
     * Every build goes through fetch, so each built Observable gets its own attempt counter
     * starting at 0.
     */
    override fun buildObservable(data: SocialLoginRequest): Observable<LoginResponse> = fetch(data)

    /**
     * subscribeOn sits below the retry, so the first API subscription runs on the io scheduler.
     * observeOn comes before the loading transformer, so that transformer's item and error
     * callbacks run on the main thread.
     */
    fun fetch(request: SocialLoginRequest): Observable<LoginResponse> {
        return csApi.googleLogin(request) // ApiResponse<LoginResponse> döner
            // 1. RETRY Logic (Geçici hatalarda tekrar çalışır)
            .compose(RetryTransformer(attempts = Ref.IntRef(), true, apiHandler))
            // 2. İŞ YÜKÜ (arka plan thread'i)
            .subscribeOn(Schedulers.io())
            // 3. MAPPING (ApiResponse'dan LoginResponse data'sını çıkar)
            .map(ResponseMapper(4))
            // 4. UI OPERATIONS (Loading)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * [4] UI CONCERNS
     * Ekranda Loading gösterir, bitince gizler.
     */
    class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<LoginResponse, LoginResponse> {
        override fun apply(observable: Observable<LoginResponse>): ObservableSource<LoginResponse> {

            // doOnSubscribe is outermost, so it fires on whichever thread subscribes. doFinally
            // also sends the finished event when the stream is disposed before any item or error.
            return observable
                .doOnSubscribe({ handler.emitLoadingStarted(type) })
                .doOnNext({ handler.emitLoadingFinished(type) })
                .doOnError({ handler.emitLoadingFinished(type) })
                .doFinally { handler.emitLoadingFinished(type) }
        }
    }

    /**
     * [1] RETRY ENGINE
     * Tekrar denenebilir hatalarda en fazla 5 deneme yapar, sonra ApiHandler'ın yeniden deneme akışına geçer.
     */
    class RetryTransformer(
        private val attempts: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<LoginResponse>, ApiResponse<LoginResponse>> {
        /**
         * With retryEnabled true, retryable failures one to four each raise the count and wait
         * 2500 ms before resubscribing, so the API is called five times in all. The fifth failure
         * makes the count 5 and goes to the handler, whose emissions resubscribe and whose error
         * ends the stream. Non-retryable errors end the stream at once.
         */
        override fun apply(observable: Observable<ApiResponse<LoginResponse>>): ObservableSource<ApiResponse<LoginResponse>> {
            // Retry Mantığı
            return observable.retryWhen { errorFlow ->
                errorFlow.flatMap { error ->
                    // Hata retryable (geçici) bir hata mı?
                    if (error.isRetryableError()) {
                        // Only retryable errors advance the counter, and it lives as long as the
                        // Observable that fetch returns.
                        attempts.element++
                    if (attempts.element < 5 && retryEnabled) {
                            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            // Reset the counter and continue with the handler's debounced retry
                            runCatching {
                                // Resetting before the handler call means the next retryable error
                                // starts a new cycle of four delayed retries. If getDebouncedRetry
                                // throws, the original error is emitted instead.
                                attempts.element = 0
                                handler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(error))
                                .toObservable()
                        }
                    } else {
                        // Tekrar denenebilir değil, hatayı direkt ilet.
                        Observable.error(error)
                    }
                }
            }
        }
    }
}
