/*
 * Sends an order query through ApiService.updateMessage and exposes the mapped Response as an
 * Observable. execute delegates to fetch. fetch runs the call on the IO scheduler and reports
 * errors to ApiHandler. It also sends MAIN loading-state events around the call, maps the result
 * through ResponseMapper and delivers it on the Android main thread.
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

class OrderQueryLoader(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<OrderQueryLoader.Request, OrderQueryLoader.Response>() {
    /**
     * Entry point for AbstractSubscriber; it adds nothing beyond fetch.
     */
    override fun execute(params: Request): Observable<out Response> {
        return fetch(params)
    }

    fun fetch(request: Request): Observable<Response> {
        val apiHandler_ = apiHandler
        val type = LoadingState.Type.MAIN
        // Hook order matters here. handleError sits upstream of the loading hooks, so on failure
        // the error is reported before loading is marked finished. emitLoadingStarted runs on the
        // subscribing thread, because subscribeOn only moves the operators above it onto IO. The
        // map also runs off the main thread, since observeOn comes after it.
        return csApi.updateMessage(request)
            .subscribeOn(Schedulers.io())
            // errors are reported through the api handler
            .compose(ObservableTransformer<ApiResponse<Response>, ApiResponse<Response>> { o -> o.doOnError(OrderQueryConsumer { e ->
                apiHandler_.handleError(e as Throwable, false, customErrorMessageType = null, overrideKey = "")
            }) })
            // the main loading state is shown until the first item, an error or the end
            .compose(ObservableTransformer<ApiResponse<Response>, ApiResponse<Response>> { o -> o.doOnSubscribe(OrderQueryConsumer{
                apiHandler_.emitLoadingStarted(type) })
                .doOnNext(OrderQueryConsumer{
                apiHandler_.emitLoadingFinished(type) })
                .doOnError(OrderQueryConsumer{
                apiHandler_.emitLoadingFinished(type) })
                .doFinally(Action { apiHandler_.emitLoadingFinished(type) }) })
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Serialized with the JSON keys phone and orderProductToken.
     */
    data class Request(
        @field:Json(name = "phone") val phone: String,
        @field:Json(name = "orderProductToken") val orderProductToken: String
    )

    /**
     * Read from the JSON keys success and message.
     */
    data class Response(
        @field:Json(name = "success") val success: Boolean,
        @field:Json(name = "message") val message: String)

}
