package app.filter

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.RealtimeViewModel
import app.ui3.toOptional
import kotlin.math.roundToInt
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class VariantProgressLoader(
  private val csApi: ApiService,
  private val apiHandler: ApiHandler,
) : AbstractSubscriber<Any, Any>() {

  /**
   * Fetches the realtime product detail for the request's product and variant,
   * retrying retryable errors, and maps it to the remaining-time progress.
   * Times out after 500 ms; any error yields an empty Optional.
   */
  override fun buildObservable(model: Any): Observable<out Any> = fetchProgress(model as Request)

  // ── Public API ────────────────────────────────────────────────────────────

  fun fetchProgress(params: Request): Observable<Optional<Response>> {
    val productId = params.productId
    val variantId = params.variantId

    // A new counter is made per call, so retries of one request never count against another. Only
    // the raw API call sits inside the retry; mapping failures are not retried.
    val responses = csApi
      .getRealtimeProductDetail(productId, variantId)
      .subscribeOn(Schedulers.io())
      .compose(ProductRetryTransformer(
        retryCount = Ref.IntRef(),
        shouldRetry = true,
        handler = apiHandler,
      ))
    val models = ObservableMap(responses, ResponseMapper(4))
    val progress = ObservableMap(models) { model: RealtimeViewModel -> toProgress(model) }
      .timeout(500L, TimeUnit.MILLISECONDS)
    // This wraps the mapping stages too, so a failure in ResponseMapper or toProgress also ends as
    // an empty Optional rather than an error.
    return ObservableOnErrorReturn(progress) { e: Throwable -> emptyFromError(e) }
      .observeOn(Schedulers.single())
  }

  // ── Data classes ──────────────────────────────────────────────────────────

  /**
   * @param productId     ID of the product.
   * @param variantId     ID of the variant to track.
   * @param regionList    Region list.
   */
  data class Request(
    val productId: Int,
    val variantId: Int,
    val regionList: String? = null,
  )

  /**
   * @param title      Title of the remaining-time information.
   * @param message    Message of the remaining-time information.
   * @param progress   Elapsed share of the range as a rounded percentage.
   */
  data class Response(
    val title: String,
    val message: String,
    val progress: Int,
  )

  // ── Internal ──────────────────────────────────────────────────────────────

  companion object {
  internal fun toProgress(model: RealtimeViewModel): Optional<Response> {
    /**
     * Both conditions must hold; otherwise the result is empty rather than zero percent.
     */
    if (model.showRemainingTime && model.remainingTimeModel != null) {
      // Read again with !!, which throws if the property changed after the null check.
      val rt = model.remainingTimeModel!!
      val range = rt.range.toDouble()
      val remaining = rt.remainingMinutes.toDouble()
      // Elapsed share of the range: range 60 and remaining 15 give (60 - 15) / 60 * 100 = 75. The
      // value is not clamped, so remaining 90 of 60 gives -50.
      val value = ((range - remaining) / range) * 100
      return Response(
        title = rt.line1,
        message = rt.line2,
        progress = value.roundToInt(),

      ).toOptional()

    }
    return Optional.empty()
  }

  /**
   * Error fallback.
   *
   * Maps any error to Optional.empty().
   */
    /**
     * The error itself is ignored; every failure type gives the same empty result.
     */
    internal fun emptyFromError(error: Throwable): Optional<Response> = Optional.empty()
  }

  /**
   * Retry transformer for realtime product detail.
   *
   * Errors accepted by RetryUtils.isRetryableError are retried after a 2.5 s timer
   * while retrying is enabled, up to four times; after that the counter is reset and
   * the stream resubscribes through ApiHandler.getDebouncedRetry(), falling back to the
   * original error. Other errors pass through immediately.
   */
  private class ProductRetryTransformer(
    private val retryCount: Ref.IntRef,
    private val shouldRetry: Boolean,
    private val handler: ApiHandler,
  ) : ObservableTransformer<ApiResponse<RealtimeViewModel>, ApiResponse<RealtimeViewModel>> {
    override fun apply(upstream: Observable<ApiResponse<RealtimeViewModel>>): ObservableSource<ApiResponse<RealtimeViewModel>> =
      ObservableRetryWhen(upstream, retryFlow())

    private fun retryFlow(): Function<Observable<Throwable>, ObservableSource<*>> {
      return RetryFunctionAdapter { flow: Observable<Throwable> ->
        flow.flatMap(retryDecision(), Integer.MAX_VALUE)

      }
    }

    private fun retryDecision(): Function<Throwable, ObservableSource<*>> {
      return RetryFunctionAdapter { throwable: Throwable ->
        if (RetryUtils.isRetryableError(throwable)) {
          // Only retryable errors are counted. Counts 1 to 4 retry. The fifth resets the counter
          // to zero and goes to getDebouncedRetry(), so the cycle can start again.
          retryCount.element++
          if (retryCount.element < 5 && shouldRetry) {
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
