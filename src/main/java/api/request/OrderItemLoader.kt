/*
 * Reserves an order item through the API and delivers the mapped response on the main thread.
 * execute chains four steps around the call: retries on the raw ApiResponse, mapping by
 * ResponseMapper, error reporting, and loading start and finish signals, all through one
 * ApiHandler. Each execute call makes its own Ref.IntRef, so requests do not share a retry count.
 */
package api.request

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.order2.ReserveOrderResponse
import app.apihandler.isRetryableError

class OrderItemLoader(
	private val csApi: ApiService,
	private val apiHandler: ApiHandler,
) : AbstractSubscriber<OrderItemLoader.Request, ReserveOrderResponse>() {

	data class Request(
		val customerToken: String,
		val orderItemToken: String,
	)

	override fun execute(request: Request): Observable<ReserveOrderResponse> {
		val orderItemToken = request.orderItemToken
		val customerToken = request.customerToken
		/**
		 * Retry is composed before map, so each resubscription calls reserveOrder again; after
		 * observeOn, the item and error callbacks of the later transformers run on the main
		 * thread.
		 */
		return csApi.reserveOrder(orderItemToken, customerToken)
			.compose(RetryTransformer(
				retryCount = Ref.IntRef(),
				shouldDelay = true,
				apiHandler = apiHandler
			))
			.subscribeOn(Schedulers.io())
			.map(ResponseMapper(4))
			.observeOn(AndroidSchedulers.mainThread())
			.compose(ErrorHandlingTransformer(
				apiHandler = apiHandler,
				showError = false,
				errorType = ErrorType.ALERT_FAILED,
				message = ""
			))
			.compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
	}

	private class RetryTransformer(
		private val retryCount: Ref.IntRef,
		private val shouldDelay: Boolean,
		private val apiHandler: ApiHandler,
	) : ObservableTransformer<ApiResponse<ReserveOrderResponse>, ApiResponse<ReserveOrderResponse>> {
		override fun apply(
			upstream: Observable<ApiResponse<ReserveOrderResponse>>,
		): ObservableSource<ApiResponse<ReserveOrderResponse>> {
			// Retryable errors are retried up to 5 times, after that the handler's retry flow decides.
			return upstream.retryWhen { errors ->
				errors
					.flatMap<Any> { throwable ->
						if (!throwable.isRetryableError()) {
							// Non-retryable errors end the stream at once with the original
							// throwable.
							return@flatMap Observable.error(throwable)
						}
						// With shouldDelay, retryable errors 1 to 4 each wait 2500 ms and then
						// resubscribe; the fifth raises the count to 5 and falls through. With
						// shouldDelay false, every retryable error falls through.
						if (++retryCount.element < 5 && shouldDelay) {
							return@flatMap Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
						}
						ObservableFromPublisher(
							runCatching {
								// Resetting first gives the next round four delayed retries again,
								// even if getDebouncedRetry throws; whatever its publisher emits
								// decides whether to resubscribe.
								retryCount.element = 0
								apiHandler.getDebouncedRetry()
							}.getOrElse {
								Flowable.error(throwable)
							}
						)
					}
			}
		}
	}

	private class ErrorHandlingTransformer(
		private val apiHandler: ApiHandler,
		private val showError: Boolean,
		private val errorType: ErrorType,
		private val message: String,
	) : ObservableTransformer<ReserveOrderResponse, ReserveOrderResponse> {
		override fun apply(
			upstream: Observable<ReserveOrderResponse>,
		): ObservableSource<ReserveOrderResponse> {
			// doOnError only reports the error with errorType; the error still reaches the
			// subscriber.
			return upstream.doOnError { error ->
				apiHandler.handleError(
					t = error,
					customErrorMessageType = errorType)
			}
		}
	}

	private class LoadingTransformer(
		private val apiHandler: ApiHandler,
		private val loadingType: LoadingState.Type,
	) : ObservableTransformer<ReserveOrderResponse, ReserveOrderResponse> {
		override fun apply(
			upstream: Observable<ReserveOrderResponse>,
		): ObservableSource<ReserveOrderResponse> {
			return upstream
				.doOnSubscribe {
					apiHandler.emitLoadingStarted(loadingType)
				}
				.doOnNext {
					apiHandler.emitLoadingFinished(loadingType)
				}
				.doOnError {
					apiHandler.emitLoadingFinished(loadingType)
				}
				.doFinally {
					// doFinally also fires on completion or disposal, so a disposed request still
					// signals finished even when no item or error arrived.
					apiHandler.emitLoadingFinished(loadingType)
				}
		}
	}
}
