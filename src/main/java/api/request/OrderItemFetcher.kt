/*
 * Fetches one order item by id and turns the response into an OrderItemModel, with the call on an
 * IO thread and results delivered on the main thread. Retryable errors are retried every 2.5
 * seconds until a counter runs out; the handler's debounced retry then decides whether to try
 * again. An optional one-second delay can hold back the request. The loading state and any final
 * error are reported to the same ApiHandler. buildObservable simply delegates to fetchOrderItem.
 */
package api.request

import api.ApiService
import app.apihandler.isRetryableError
import app.core.AbstractSubscriber
import app.model6.OrderItemModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper

/**
 * Order item data fetcher
 */
class OrderItemFetcher(
  private val orderApi: ApiService,
  private val apiHandler: ApiHandler
) : AbstractSubscriber<OrderItemFetcher.Request, OrderItemModel>() {
  
  data class Request(
    val orderItemId: String,
    val withDelay: Boolean = false
  )
  
  override fun buildObservable(request: Request): Observable<OrderItemModel> {
    return fetchOrderItem(request)
  }
  
  fun fetchOrderItem(request: Request): Observable<OrderItemModel> {
    // Counts retries of retryable errors; reset once the limit is reached
    var retryCount = 0
    val retryEnabled = true
    return orderApi.getOrderItem(request.orderItemId)
      .compose(ObservableTransformer<ApiResponse<OrderItemModel>, ApiResponse<OrderItemModel>> { upstream ->
        upstream.retryWhen { errors: Observable<Throwable> ->
          errors.flatMap({ error: Throwable ->
            if (error.isRetryableError()) {
              // retryCount lives in this call's closure, so it keeps counting across
              // resubscriptions. The first four retryable errors take it to 1 through 4 and each
              // waits 2500 ms. The fifth makes it 5 and goes to the else branch.
              if (++retryCount < 5 && retryEnabled) {
                Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
              } else {
                // Resetting the count first gives the next round another four timed retries. If
                // getDebouncedRetry throws, runCatching falls back to a Flowable that fails with
                // the original error, which ends the retries.
                ObservableFromPublisher(
                  runCatching {
                    retryCount = 0
                    apiHandler.getDebouncedRetry()
                  }.getOrDefault(Flowable.error(error))
                )
              }
            } else {
              // A non-retryable error is re-emitted as an error, so retryWhen stops and the fetch
              // fails with it.
              Observable.error<Any>(error)
            }
          }, Int.MAX_VALUE)
        }
      })
      .map(ResponseMapper(4))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .let { base ->
        if (request.withDelay) {
          // Loading starts when the caller subscribes, but the network request itself is
          // subscribed only after this one-second timer.
          Observable.just(1)
            .delay(1L, TimeUnit.SECONDS)
            .flatMap({ _: Int -> base }, Int.MAX_VALUE)
        } else {
          base
        }
      }
      .compose(ObservableTransformer<OrderItemModel, OrderItemModel> { upstream ->
        upstream
          .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
          .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
          .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
          .doFinally { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
      })
      .compose(ObservableTransformer<OrderItemModel, OrderItemModel> { upstream ->
        upstream
          .doOnError { e ->
            apiHandler.handleError(
              e,
              true,
              customErrorMessageType = ErrorType.ALERT_FAILED,
              overrideKey = ""
            )
          }
      })
  }
}
