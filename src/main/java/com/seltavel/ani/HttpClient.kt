/*
 * Sends requests to the given endpoint over OkHttp, adding a fixed path for each request type.
 * Events are POSTed as JSON bodies, while widget and suggestion calls are GETs whose query string
 * is built by the caller. Each public sender builds a Request and passes it to sendRequest.
 * sendRequest enqueues the call asynchronously and turns the OkHttp outcome into the module's
 * Response model for the caller's callback. The OkHttpClient is created lazily on first use and
 * then shared, and null interceptors are skipped. Event requests pass no callback, so their
 * responses are only closed.
 */
package com.seltavel.ani

import com.seltavel.ani.models.Response
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.promisesBody
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class HttpClient(
    private val endPoint: String,
    private val mapper: JsonMapper,
    private val interceptors: List<Interceptor?> = emptyList()
) {
    /**
     * Uses HTTP/1.1 only, and each of the four timeouts is TIMEOUT seconds. In OkHttp the call
     * timeout bounds the whole exchange, including redirects and retries.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient
            .Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .callTimeout(TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .apply {
                interceptors.forEach { interceptor ->
                    interceptor?.let { addInterceptor(it) }
                }
            }
            .build()
    }

    private fun sendRequest(
        request: Request,
        requestType: RequestType,
        callback: ((Response) -> Unit)?
    ) {
        client
            .newCall(request)
            .enqueue(object : Callback {
                // This and onResponse run on an OkHttp dispatcher thread, so callbacks are invoked
                // off the main thread. I/O failures have no HTTP status, so 500 is reported in its
                // place.
                override fun onFailure(call: Call, e: IOException) {
                    AniLog.error("request = ${call.request()}error = ${e.message}")
                    callback?.invoke(
                        Response(
                            error = e.message,
                            httpStatus = 500
                        )
                    )
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val statusCode = response.code
                    // Event requests land here; the response is still closed so its connection is
                    // released.
                    if (callback == null) {
                        response.close()
                        return
                    }
                    // promisesBody is false for HEAD requests and for statuses such as 204 or 304.
                    // Those responses pass the HTTP reason phrase as error, with their real
                    // status.
                    if (!response.promisesBody()) {
                        response.close()
                        callback.invoke(
                            Response(
                                error = response.message,
                                httpStatus = statusCode
                            )
                        )
                        return
                    }
                    // string() reads the whole body and closes it. Error statuses that carry a
                    // body also arrive as rawSuccess, so callbacks must check httpStatus.
                    val body = response.body!!.string()
                    // Every branch stores the raw body text with the status code; parsing is left
                    // to the callback.
                    val ccResponse = when (requestType) {
                        RequestType.Event -> Response(
                            rawSuccess = body,
                            httpStatus = statusCode
                        )
                        RequestType.Widget -> Response(
                            rawSuccess = try {
                                body
                            } catch (e: Exception) {
                                e.message
                            },
                            httpStatus = statusCode
                        )
                        RequestType.Suggests -> Response(
                            rawSuccess = body,
                            httpStatus = statusCode
                        )
                    }
                    callback.invoke(ccResponse)
                }
            })
    }

    fun sendEventRequest(request: String) {
        AniLog.info("event request: $request")
        // The endpoint is joined to the path with nothing in between, so it must end in '/',
        // giving ".../event". Lowercasing with Locale.ENGLISH keeps the device locale from
        // altering the path letters.
        val eventRequest = Request.Builder()
            .url("$endPoint${RequestType.Event.path.lowercase(Locale.ENGLISH)}")
            .post(request.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .build()

        sendRequest(eventRequest, RequestType.Event, null)
    }

    fun sendSuggestsRequest(request: String, response: (Response) -> Unit) {
        AniLog.info("suggests request: $request")
        val suggestsRequest = Request.Builder()
            .url("$endPoint${RequestType.Suggests.path.lowercase(Locale.ENGLISH)}?$request")
            .get()
            .build()
        sendRequest(suggestsRequest, RequestType.Suggests, response)
    }

    fun sendWidgetRequest(request: String, response: (Response) -> Unit) {
        AniLog.info("widget request: $request")
        val widgetRequest = Request.Builder()
            .url("$endPoint${RequestType.Widget.path.lowercase(Locale.ENGLISH)}?$request")
            .get()
            .build()
        sendRequest(widgetRequest, RequestType.Widget, response)
    }

    /**
     * Paths are relative to endPoint: Event is sent with POST, Widget and Suggests with GET.
     */
    enum class RequestType(val path: String) {
        Event("event"),
        Widget("ch/widget/mobile"),
        Suggests("suggests/ch/suggestions/mobile")
    }

    private companion object {
        /**
         * In seconds, applied to the call, connect, read and write timeouts alike.
         */
        const val TIMEOUT = 5L
    }
}
