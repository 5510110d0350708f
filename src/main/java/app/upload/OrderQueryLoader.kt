package app.upload

import api.ApiService
import app.core.AbstractSubscriber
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
) : AbstractSubscriber() {
    /**
     * params must be a Request; any other type throws ClassCastException before a call is made.
     */
    override fun execute(params: Any): Observable<*> {
        return fetch(params as Request)
    }

    fun fetch(request: Request): Observable<Response> {
        val apiHandler_ = apiHandler
        // Loading start and finish both use this type, so they refer to the same loading state.
        val type = LoadingState.Type.MAIN
        // The whole Request object is passed, not just the token as in TokenRequestLoader.
        return csApi.updateMessage(request)
            .z(Schedulers.c)
            // errors are reported through the api handler
            .g(ObservableTransformer { o -> o.o(OrderQueryConsumer { e ->
                apiHandler_.handleError(e as Throwable, false, errorType = null, tag = "")
            }) })
            // the main loading state is shown until the first item, an error or the end
            .g(ObservableTransformer { o -> o.p(Functions.c, OrderQueryConsumer{
                apiHandler_.emitLoadingStarted(type) })
                .q(OrderQueryConsumer{
                apiHandler_.emitLoadingFinished(type) })
                .o(OrderQueryConsumer{
                apiHandler_.emitLoadingFinished(type) })
                .r(Action { apiHandler_.emitLoadingFinished(type) }) })
            .map(ResponseMapper(4))
            .w(AndroidSchedulers.mainThread())
    }

    /**
     * The annotations fix the "phone" and "orderProductToken" JSON keys, so renaming these
     * properties leaves the keys unchanged.
     */
    data class Request(
        @field:Json(name = "phone") val phone: String,
        @field:Json(name = "orderProductToken") val orderProductToken: String
    )

    /**
     * The "success" and "message" JSON keys map onto these fields.
     */
    data class Response(
        @field:Json(name = "success") val success: Boolean,
        @field:Json(name = "message") val message: String)

}
