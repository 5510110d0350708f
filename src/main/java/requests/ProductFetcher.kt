/*
 * Fetches customer complaint data for an order product token as an RxJava stream, with retry,
 * mapping, error reporting and loading signals layered around the API call. fetchProduct sets the
 * order: retry wraps the raw ApiResponse stream, the mapper turns it into a Result, and the error
 * and loading hooks follow the switch to the Android main thread. One ApiHandler is shared by the
 * retry, error and loading steps.
 */
package requests

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ValleTix
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ProductFetcher(
  val csApi: ApiService,
  val apiHandler: ApiHandler
) : AbstractSubscriber<ProductFetcher.Request, ProductFetcher.Result>() {

  override fun buildObservable(request: Request) = fetchProduct(request)

  /**
   * Each call makes a new IntRef, and every resubscription of this chain shares it, so retries are
   * counted per request. Retry comes before map and therefore acts on raw responses.
   */
  fun fetchProduct(request:Request) = csApi.getCustomerComplaints(request.orderProductToken)
    .compose(RetryTransformer(Ref.IntRef(),true,apiHandler))
    .subscribeOn(Schedulers.io())
    .map(ResponseMapper())
    .observeOn(AndroidSchedulers.mainThread())
    .compose(ErrorHandlingTransformer(apiHandler))
    .compose(LoadingTransformer(apiHandler,LoadingState.Type.MAIN))


  data class Request(
    val orderProductToken:String
  )

  /**
   * Moshi reads the JSON key data into this field.
   */
  data class Result(
    @field:Json(name = "data") val data: ValleTix
  )

  /**
   * Reports errors through the ApiHandler as a side effect; doOnError passes the error on
   * downstream unchanged.
   */
  private class ErrorHandlingTransformer(
    private val apiHandler: ApiHandler,
    private val enableSnackBar: Boolean = true,
    private val type: ErrorType? = null,
    private val customErrorMessage: String? = ""
  ) : ObservableTransformer<Result, Result> {
    override fun apply(observable: Observable<Result>): ObservableSource<Result> {
      return observable.doOnError(
        ActionConsumer(
          ErrorHandler(
            apiHandler, enableSnackBar, type, customErrorMessage
          )
        )
      )
    }

    class ErrorHandler(
      private val apiHandler: ApiHandler,
      private val enableSnackBar: Boolean = true,
      private val type: ErrorType? = null,
      private val customErrorMessage: String? = null
    ) : Function1<Throwable, Unit> {

      override fun invoke(error: Throwable) {
        apiHandler.handleError(
          t = error,
          customErrorMessageType = type)
      }

    }

  }

  /**
   * retryWhen resubscribes to the source each time the stream from RetryFlowMapper emits, and
   * fails once that stream errors.
   */
  private class RetryTransformer(
    private val retryCount: Ref.IntRef,
    private val enableRetry: Boolean,
    private val apiHandler: ApiHandler
  ) : ObservableTransformer<ApiResponse<Result>, ApiResponse<Result>> {
    override fun apply(observable: Observable<ApiResponse<Result>>): ObservableSource<ApiResponse<Result>> {
      return observable.retryWhen(
        ValueFunction(
          RetryFlowMapper(
            retryCount = retryCount,
            enableRetry = enableRetry,
            apiHandler = apiHandler
          )
        )
      )
    }

    private class RetryFlowMapper(
      val retryCount: Ref.IntRef,
      val enableRetry : Boolean,
      val apiHandler : ApiHandler
    ) : Function1<Observable<Throwable>, ObservableSource<*>> {

      override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {

        // With maximum concurrency set to Int.MAX_VALUE, each error gets its own handler stream
        // and the number of active streams is not capped.
        return flow.flatMap(
          ValueFunction(
            NetworkRetryHandler(retryCount, enableRetry,apiHandler)
          ),
          Int.MAX_VALUE
        )
      }

      class NetworkRetryHandler(
        val retryCount: Ref.IntRef,
        val isRetryAllowed : Boolean,
        val apiHandler: ApiHandler
      ) : Function1<Throwable, ObservableSource<out Any>> {

        // Retryable errors are retried up to four times; after that the counter is reset
        // and the handler's retry stream is used, falling back to the original error.
        override fun invoke(it: Throwable): ObservableSource<out Any> {
          return when {
            // Worked case: the first four retryable errors raise the counter to 1 through 4, and
            // each waits 2500 ms before resubscribing. The fifth raises it to 5, fails the check
            // and resets it to 0. If isRetryAllowed is false, the counter still increments but the
            // else branch runs at once.
            RetryUtils.isRetryableError(it) -> if (++retryCount.element < 5 && isRetryAllowed) {
              Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
            } else {
              retryCount.element = 0
              // If getDebouncedRetry throws, runCatching falls back to a Flowable that fails with
              // the original throwable, which ends the retry loop with that error.
              val retryObservable = kotlin.runCatching { apiHandler.getDebouncedRetry() }
                .getOrDefault(Flowable.error<Any>(it))
              Observable.fromPublisher(retryObservable)
            }
            else -> {
              // Errors that cannot be retried end the retry loop at once and pass down to map and
              // the error hooks.
              Observable.error(it)
            }
          }
        }

      }
    }
  }

  /**
   * Signals loading start on subscription and loading finished on an item, an error or
   * termination, always tagged with the same type.
   */
  private class LoadingTransformer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
  ) : ObservableTransformer<Result, Result> {

    class StartLoading(
      private val apiHandler: ApiHandler,
      private val type: LoadingState.Type
    ) : Function1<Disposable, Unit> {
      override fun invoke(disposable: Disposable) {
        apiHandler.emitLoadingStarted(type)
      }
    }

    class StopLoadingOnSuccess(
      private val apiHandler: ApiHandler,
      private val type: LoadingState.Type
    ) : Function1<Result?, Unit> {
      override fun invoke(result: Result?) {
        apiHandler.emitLoadingFinished(type)
      }
    }

    class StopLoadingOnError(
      private val apiHandler: ApiHandler,
      private val type: LoadingState.Type
    ) : Function1<Throwable, Unit> {
      override fun invoke(error: Throwable) {
        apiHandler.emitLoadingFinished(type)
      }
    }

    class StopLoadingOnTerminate(
      private val apiHandler: ApiHandler,
      private val type: LoadingState.Type
    ) : Action {
      override fun run() {
        apiHandler.emitLoadingFinished(type)
      }
    }

    /**
     * doFinally also runs on disposal, so an early dispose still signals finished. On a successful
     * item followed by completion, both doOnNext and doFinally signal it.
     */
    override fun apply(observable: Observable<Result>): ObservableSource<Result> {
      return observable
        .doOnSubscribe(ActionConsumer(StartLoading(apiHandler, type))
        )
        .doOnNext(
          ActionConsumer(StopLoadingOnSuccess(apiHandler, type))
        )
        .doOnError(
          ActionConsumer(StopLoadingOnError(apiHandler, type))
        )
        .doFinally(
          StopLoadingOnTerminate(apiHandler, type)
        )
    }
  }
}
