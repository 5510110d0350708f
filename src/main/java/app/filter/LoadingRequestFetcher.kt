package app.filter

import api.ApiService
import app.model6.ProductDetailSelectionRequest
import app.model6.ProductSalesDetail
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class LoadingRequestFetcher(
  private val csApi: ApiService,
  private val apiHandler: ApiHandler,
) : AbstractSubscriber<Any, Any>() {

  /**
   * Calls changeProductDate with the selection request, applies retry and
   * loading-state side effects, and returns the resolved ProductSalesDetail.
   * Errors have their stack trace printed and are passed on.
   */
  override fun buildObservable(model: Any): Observable<out Any> = fetch(model as ProductDetailSelectionRequest)

  // ── Public API ────────────────────────────────────────────────────────────

  fun fetch(params: ProductDetailSelectionRequest): Observable<ProductSalesDetail> {
    // A new counter is made per call, so retry counts stay separate between requests. The retry
    // covers only the raw changeProductDate call; mapper errors are not retried.
    val responses = csApi
      .changeProductDate(params)
      .subscribeOn(Schedulers.io())
      .compose(LoadingRetryTransformer(
        retryCount = Ref.IntRef(),
        retryEnabled = true,
        handler = apiHandler,
      ))
    // The loading side effects sit outside the retry, so retry resubscriptions of the API call do
    // not show loading again.
    return ObservableMap(responses, ResponseMapper(4))
      .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
      .observeOn(Schedulers.single())
      .doOnError { error: Throwable -> logError(error) }
  }

  // ── Error handlers ────────────────────────────────────────────────────────

  /**
   * Error side effect.
   *
   * Calls logStackTrace(e) to print the exception stack trace;
   * the error itself continues downstream.
   */
  companion object {
    /**
     * This only logs. Nothing here replaces the error or recovers from it.
     */
    fun logError(error: Throwable) {
      logStackTrace(error)
    }

    private fun logStackTrace(error: Throwable) {
      error.printStackTrace()
    }
  }

  /**
   * Side-effect transformer for the loading state.
   *
   * Shows loading when the request subscribes, and hides it again on next, on error and in the final action.
   */
  private class LoadingTransformer(
    private val handler: ApiHandler,
    private val type: LoadingState.Type,
  ) : ObservableTransformer<ProductSalesDetail, ProductSalesDetail> {
    /**
     * Every hook uses the same type, so each hide matches the loading that was shown. Several hide
     * hooks can fire for one request, so emitLoadingFinished may run more than once.
     */
    override fun apply(upstream: Observable<ProductSalesDetail>): ObservableSource<ProductSalesDetail> =
      upstream
        .doOnSubscribe(LoadingConsumer(
          function = ShowLoadingConsumer(handler, type),
        ))
        .doOnNext(LoadingConsumer(
          function = HideLoadingOnNextConsumer(handler, type),
        ))
        .doOnError(LoadingConsumer(
          function = HideLoadingOnErrorConsumer(handler, type),
        ))
        .doFinally(HideLoadingOnFinallyAction(handler, type))

    private class ShowLoadingConsumer(
      private val handler: ApiHandler,
      private val type: LoadingState.Type,
    ) : Function1<Disposable, Unit> {
      // The disposable is unused; only the moment of subscription matters.
      override fun invoke(disposable: Disposable) {
        handler.emitLoadingStarted(type)
      }
    }

    private class HideLoadingOnNextConsumer(
      private val handler: ApiHandler,
      private val type: LoadingState.Type,
    ) : Function1<ProductSalesDetail, Unit> {
      /**
       * The result is ignored; any emitted value ends the loading state.
       */
      override fun invoke(result: ProductSalesDetail) {
        handler.emitLoadingFinished(type)
      }
    }

    private class HideLoadingOnErrorConsumer(
      private val handler: ApiHandler,
      private val type: LoadingState.Type,
    ) : Function1<Throwable, Unit> {
      /**
       * The error is ignored here. Logging happens separately in logError.
       */
      override fun invoke(error: Throwable) {
        handler.emitLoadingFinished(type)
      }
    }

    private class HideLoadingOnFinallyAction(
      private val handler: ApiHandler,
      private val type: LoadingState.Type,
    ) : Action {
      override fun run() {
        handler.emitLoadingFinished(type)
      }
    }
  }

  /**
   * Retry transformer for product detail.
   *
   * Errors accepted by RetryUtils.isRetryableError are retried after a 2.5 s timer
   * while retrying is enabled, up to four times; after that the counter is reset and
   * the stream resubscribes through ApiHandler.getDebouncedRetry(), falling back to the
   * original error. Other errors pass through immediately.
   */
  private class LoadingRetryTransformer(
    private val retryCount: Ref.IntRef,
    private val retryEnabled: Boolean,
    private val handler: ApiHandler,
  ) : ObservableTransformer<ApiResponse<ProductSalesDetail>, ApiResponse<ProductSalesDetail>> {
    override fun apply(upstream: Observable<ApiResponse<ProductSalesDetail>>): ObservableSource<ApiResponse<ProductSalesDetail>> =
      ObservableRetryWhen(upstream, retryFlow())

    private fun retryFlow(): Function<Observable<Throwable>, ObservableSource<*>> {
      return RetryMapFunction { flow: Observable<Throwable> ->
        flow.flatMap(retryDecision(), Integer.MAX_VALUE)

      }
    }

    private fun retryDecision(): Function<Throwable, ObservableSource<*>> {
      return RetryMapFunction { throwable: Throwable ->
        if (RetryUtils.isRetryableError(throwable)) {
          // Only retryable errors are counted. Counts 1 to 4 retry. The fifth resets the counter
          // to zero and hands over to getDebouncedRetry(), so the cycle can start again.
          retryCount.element++
          if (retryCount.element < 5 && retryEnabled) {
            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
          } else {
            retryCount.element = 0
            // If reading getDebouncedRetry() throws, the original error is emitted instead of the read
            // failure.
            val retryResult = runCatching { handler.getDebouncedRetry() }
            val retryStream = retryResult.getOrElse { Flowable.error(throwable) }
            ObservableFromPublisher(retryStream)
          }
        } else {
          // Non-retryable errors end the retry handling with the same throwable.
          Observable.error(throwable)
        }
      }
    }
  }
}
