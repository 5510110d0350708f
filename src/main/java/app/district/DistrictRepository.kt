package app.district

import api.ApiService
import app.apihandler.RetryUtils
import mapper.ResponseMapper
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.KeyValue
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import usecase.ObservableUseCase

/**
 * DistrictRepository
 * Verilen districtId için KeyValue listesini getirir; yeniden deneme, hata ve
 * loading yönetimini ApiHandler üzerinden yapan transformer'larla kurar.
 */
class DistrictRepository(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler // Merkezi hata yönetimi
) : ObservableUseCase<DistrictRepository.DistrictRequest, List<KeyValue>>() {

    data class DistrictRequest(val districtId: Int)

    override fun buildObservable(request: DistrictRequest): Observable<List<KeyValue>> {
        /**
         * Retry sits before subscribeOn, so resubscriptions also run on io. Error reporting comes
         * after retry, so handleError only sees final failures, including ones thrown by the maps.
         */
        return csApi.getRegions(request.districtId)
            // 1. Retry Link: Hata olursa yeniden dener
            .compose(RetryTransformer(isCacheDeleted = true, apiHandler = apiHandler))

            // İstek arka plan (io) thread'inde çalışır
            .subscribeOn(Schedulers.io())

            // ApiResponse içindeki modeli çıkarır
            .map(ResponseMapper.Companion::unwrap)

            // 3. Error Link: Hatayı yakalar ve merkezi sisteme bildirir
            .compose(ErrorHandlingTransformer(apiHandler = apiHandler))

            // 4. UI Thread: Sonucu ana thread'e basar
            .observeOn(AndroidSchedulers.mainThread())

            // 5. Loading Link: Loading stateini yönetir
            .compose(LoadingTransformer(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
    }

    // --- CUSTOM TRANSFORMERS (OPERATOR ZİNCİRLERİ) ---

    /**
     * LoadingTransformer: doOnSubscribe, doOnNext, doOnError ve doOnDispose ile
     * loading başlangıcını ve bitişini merkezi sisteme iletir.
     */
    private class LoadingTransformer<T>(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<T, T> {

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // Placed after observeOn, so the next and error callbacks run on the main thread.
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) } // Abone olundu, loading başladı
                .doOnNext { apiHandler.emitLoadingFinished(type) }     // Veri geldi, loading bitti
                .doOnError { apiHandler.emitLoadingFinished(type) }    // Hata oldu, loading bitti
                .doOnDispose { apiHandler.emitLoadingFinished(type) }  // İptal edildi, loading bitti
        }
    }

    /**
     * ErrorHandlingTransformer: Hataları merkezi 'handleError' metoduna yönlendirir.
     */
    private class ErrorHandlingTransformer<T>(
        private val apiHandler: ApiHandler,
        private val isShowRetryView: Boolean = false,
        private val errorType: ErrorType? = null,
        private val showViewTag: String = ""
    ) : ObservableTransformer<T, T> {

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // doOnError only reports the error, so it still reaches the subscriber.
            return upstream.doOnError { error ->
                apiHandler.handleError(
                    t = error,
                    customErrorMessageType = errorType)
            }
        }
    }

    /**
     * RetryTransformer: Yeniden denenebilir hatalarda retryWhen ile bekleyerek en fazla 4 kez
     * yeniden dener; sonra sayacı sıfırlayıp ApiHandler'ın yeniden deneme akışına devreder.
     * Diğer hatalar olduğu gibi iletilir.
     */
    private class RetryTransformer<T>(
        private val isCacheDeleted: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<T, T> {

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // A one-element array lets the lambda change the count. It lives for this apply call,
            // so it carries across resubscriptions.
            val retryCount = intArrayOf(0)

            return upstream
                .retryWhen { errors ->
                    errors.flatMap { throwable ->
                        if (RetryUtils.isRetryableError(throwable)) {
                            // Pre-increment: the first failure makes the count 1, so failures 1 to
                            // 4 each get a 200 ms timer retry and the 5th is handed on. When
                            // isCacheDeleted is false, no timer retry ever happens.
                            if (++retryCount[0] < 5 && isCacheDeleted) {
                                Observable.timer(200, TimeUnit.MILLISECONDS)
                            } else {
                                val result = runCatching {
                                    // Resetting first means that once the handler's retry fires,
                                    // the next failures get four fresh timed retries.
                                    retryCount[0] = 0
                                    apiHandler.getDebouncedRetry()
                                }
                                // If reading debouncedRetry throws, the original error is sent on
                                // instead. Each emission resubscribes upstream, and an error ends
                                // the chain.
                                ObservableFromPublisher(if (result.isFailure) Flowable.error(throwable) else result.getOrDefault(Flowable.error(throwable)))
                            }
                        } else {
                            // Non-retryable errors end the chain at once, with no retry.
                            Observable.error<Any>(throwable)
                        }
                    }
                }
        }
    }
}
