/*
 * Loads the key-value list for a city from the districts endpoint as an RxJava Observable.
 * fetchKeyValues passes the API call through RetryTransformer, takes districtsValue from the
 * response data, reports errors through ErrorHandlingTransformer, moves to the Android main
 * thread, and adds LoadingStateTransformer last. All three inner transformers use the outer
 * apiHandler, and each fetchKeyValues call gets its own retry counter.
 */
package app.district

import api.ApiService
import app.apihandler.isRetryableError
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.KeyValue
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import app.model6.DistrictModel

class KeyValueRepository(
    val csApi: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<KeyValueRepository.CityRequest, List<KeyValue>>() {

    data class CityRequest(val cityId: Int)

    public override fun buildObservable(request: CityRequest): Observable<List<KeyValue>> {
        return fetchKeyValues(request)
    }

    fun fetchKeyValues(request: CityRequest): Observable<List<KeyValue>> {
        // Shared by every resubscription of this request, so the retry limit spans them all
        val retryCount = Ref.IntRef()
        val items: (DistrictModel) -> List<KeyValue> = { it.districtsValue }

        // The network call subscribes on the io scheduler, and error reporting comes before
        // observeOn. Only the loading-state callbacks for items and errors run on the main thread.
        return csApi.getDistricts(request.cityId)
            .compose(RetryTransformer(retryCount, shouldRetry = true))
            .subscribeOn(Schedulers.io())
            .map { response -> response.data }
            .map(items)
            .compose(ErrorHandlingTransformer(shouldShowError = false))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingStateTransformer(LoadingState.Type.MAIN))
    }

    private inner class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean
    ) : ObservableTransformer<ApiResponse<DistrictModel>, ApiResponse<DistrictModel>> {
        override fun apply(upstream: Observable<ApiResponse<DistrictModel>>): ObservableSource<ApiResponse<DistrictModel>> {
            return upstream.retryWhen { errors ->
                errors.flatMap<Any> { throwable ->
                    if (throwable.isRetryableError()) {
                        // The counter is incremented before the comparison. Retryable errors one
                        // to four each wait 2.5 seconds and then resubscribe, and the fifth (count
                        // 5, not below MAX_RETRY) takes the else branch. With shouldRetry false,
                        // every retryable error goes to the else branch.
                        if (++retryCount.element < MAX_RETRY && shouldRetry) {
                            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            // The counter is reset so that a resubscription caused by an item from
                            // getDebouncedRetry starts with a fresh count. If that call throws,
                            // the original error is emitted instead.
                            runCatching {
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(throwable)).toObservable()
                        }
                    } else {
                        // A non-retryable error ends the retry stream, so it reaches downstream
                        // unchanged.
                        Observable.error<Any>(throwable)
                    }
                }
            }
        }
    }

    private inner class ErrorHandlingTransformer(
        private val shouldShowError: Boolean = false,
        private val errorType: ErrorType? = null,
        private val customMessage: String = ""
    ) : ObservableTransformer<List<KeyValue>, List<KeyValue>> {
        override fun apply(upstream: Observable<List<KeyValue>>): ObservableSource<List<KeyValue>> {
            // The error is only reported to apiHandler with errorType, which is null here, and it
            // still reaches the subscriber.
            return upstream.doOnError { throwable ->
                apiHandler.handleError(
                    t = throwable,
                    customErrorMessageType = errorType)
            }
        }
    }

    private inner class LoadingStateTransformer(
        private val type: LoadingState.Type
    ) : ObservableTransformer<List<KeyValue>, List<KeyValue>> {
        /**
         * Loading starts on subscribe and is marked finished on an item, an error, or disposal.
         */
        override fun apply(upstream: Observable<List<KeyValue>>): ObservableSource<List<KeyValue>> {
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }
        }
    }

    companion object {
        private const val MAX_RETRY = 5
    }
}
