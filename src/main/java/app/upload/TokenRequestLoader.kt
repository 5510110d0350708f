/*
 * Sends an order product token to ApiService.deleteMessage and exposes the mapped Response as an
 * Observable. fetch runs the call on the IO scheduler and reports errors to ApiHandler. It sends
 * MAIN loading events around the call, maps the result through ResponseMapper and delivers it on
 * the Android main thread.
 */
package app.upload

import api.ApiService
import app.core.AbstractSubscriber
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class TokenRequestLoader(
	private val csApi: ApiService,
	private val apiHandler: ApiHandler
) : AbstractSubscriber<TokenRequestLoader.Request, TokenRequestLoader.Response>() {
	override fun execute(params: Request): Observable<out Response> {
		return fetch(params)
	}

	fun fetch(request: Request): Observable<Response> {
		val apiHandler_ = apiHandler
		val type = LoadingState.Type.MAIN
		// Only the token is sent, as a plain argument. On failure, handleError runs before the
		// loading-finished hooks. doFinally also fires when the subscriber disposes.
		return csApi.deleteMessage(request.orderProductToken)
			.subscribeOn(Schedulers.io())
			// errors are reported through the api handler
			.compose(ObservableTransformer<ApiResponse<Response>, ApiResponse<Response>> { o -> o.doOnError(TokenRequestConsumer { e -> apiHandler_.handleError(e as Throwable, false, customErrorMessageType = null, overrideKey = "") }) })
			// the main loading state is shown until the first item, an error or the end
			.compose(ObservableTransformer<ApiResponse<Response>, ApiResponse<Response>> { o -> o.doOnSubscribe(TokenRequestConsumer{ apiHandler_.emitLoadingStarted(type) }).doOnNext(TokenRequestConsumer{ apiHandler_.emitLoadingFinished(type) }).doOnError(TokenRequestConsumer{ apiHandler_.emitLoadingFinished(type) }).doFinally(Action { apiHandler_.emitLoadingFinished(type) }) })
			.map(ResponseMapper(4))
			.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * Has no Json annotations; fetch reads only its token.
	 */
	data class Request(
		val orderProductToken: String
	)

	/**
	 * Read from the JSON keys success and message.
	 */
	data class Response(
		@field:Json(name = "success") val success: Boolean,
		@field:Json(name = "message") val message: String
	)

}
