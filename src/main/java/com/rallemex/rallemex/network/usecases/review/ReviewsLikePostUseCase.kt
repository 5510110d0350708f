/*
 * Sends a like for a review and turns the server reply, or a failure, into a
 * ReviewLikeResponseModel delivered on the main thread. execute passes the API call through
 * networkTransform for connection retries, maps it with apiResult, converts errors into a failed
 * model and wraps everything in loaderTransform so apiHandler reports loading state.
 */
package com.rallemex.rallemex.network.usecases.review

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ApiError
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.rallemex.rallemex.network.model.ReviewLikeResponseModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.UseCase
import java.util.concurrent.TimeUnit

class ReviewsLikePostUseCase(private val csApi: CSApi,
                             private val apiHandler: ApiHandler) : UseCase<String, ReviewLikeResponseModel>() {
    override fun execute(request: String): Observable<ReviewLikeResponseModel> {
        return csApi.likeReview(request)
            .compose(networkTransform())
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { throwable ->
                if (throwable is HttpException) {
                    val apiError = ApiError.fromJson(throwable.code(), throwable.response()?.errorBody()?.string() ?: "")
                    // A failed model carries the HTTP status and parsed message, e.g. a 404 gives
                    // (false, 404, message); other errors get code 400 and the throwable's
                    // message.
                    ReviewLikeResponseModel(false, throwable.code(), apiError.message)
                } else { ReviewLikeResponseModel(false, 400, throwable.message)
                }
            }
            .compose(loaderTransform(LoadingState.Type.MAIN))
    }

    // Retries connection errors automatically a few times, then lets the user decide via the retry dialog.
    private fun <T> networkTransform(): ObservableTransformer<T, T> {
        // The closure captures this counter, so each execute call starts at zero and every
        // resubscription of that chain shares it.
        var retryCount = 0
        return ObservableTransformer { observable ->
            observable.retryWhen { flow ->
                flow.flatMap<Any> { error ->
                    if (error.isNoConnectionError()) {
                        // The count is incremented before the check, so the first four connection
                        // errors wait two seconds and resubscribe; the fifth goes to the retry
                        // dialog.
                        if (++retryCount < 5) {
                            Observable.timer(2000L, TimeUnit.MILLISECONDS)
                        } else {
                            val retryResult = runCatching {
                                // The reset gives a retry from the dialog another five automatic
                                // attempts.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }
                            val errorFlowable = Flowable.error<Any>(error)
                            // If getDebouncedRetry throws, the original error ends the chain;
                            // otherwise each item it emits triggers a resubscribe.
                            retryResult.getOrDefault(errorFlowable).toObservable()
                        }
                    } else {
                        // Errors other than connection errors stop retrying and reach
                        // onErrorReturn.
                        Observable.error<Any>(error)
                    }
                }
            }
        }
    }

    // Shows the loader on subscribe and hides it on the first item, on error and on termination.
    private fun <T> loaderTransform(type: LoadingState.Type): ObservableTransformer<T, T> =
        ObservableTransformer { observable ->
            observable
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnTerminate { apiHandler.emitLoadingFinished(type) }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }
        }
}
