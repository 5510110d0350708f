/*
 * Builds a Retrofit Api on a MockWebServer with ErrorHandlingCallAdapterFactory, so enqueue hands
 * each answer to one BaseCallback method chosen by the HTTP status. Outcome records which method
 * ran and any BaseMessage, then counts down a latch that send waits on. The tests cover 200, 401,
 * 404 and 503, including how an error body becomes the message. They also check that
 * PendingRequestCounter is back at zero after a call.
 */
package com.seltavel.network

import com.google.gson.Gson
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.WalletGetWithDrawResponse
import com.seltavel.network.calladapter.ErrorHandlingCallAdapterFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.PendingRequestCounter
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The older service's calls: each answer reaches the one callback its status code selects. */
class BaseCallAdapterTest {

    private val server = MockWebServer()
    private lateinit var api: Api

    @Before
    fun setUp() {
        server.start()
        // The callback executor runs each task at once on the thread that hands it over, so no
        // Android main looper is involved in delivering callbacks.
        api = Retrofit.Builder()
            .baseUrl(server.url("/v2/"))
            .callbackExecutor { it.run() }
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory(Gson()))
            .build()
            .create(Api::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Every callback method counts the latch down, so whichever one the adapter picks releases
     * send.
     */
    private class Outcome : BaseCallback<BaseResponse<WalletGetWithDrawResponse>> {
        val done = CountDownLatch(1)
        var kind: String? = null
        var message: BaseMessage? = null
        override fun onSuccess(response: Response<BaseResponse<WalletGetWithDrawResponse>>) { kind = "success"; done.countDown() }
        override fun onUnauthorized(baseMessage: BaseMessage) { kind = "unauthorized"; message = baseMessage; done.countDown() }
        override fun onNetworkError(t: IOException) { kind = "network"; done.countDown() }
        override fun onUnexpectedError(t: Throwable) { kind = "unexpected"; done.countDown() }
        override fun onServerError(baseMessage: BaseMessage) { kind = "server"; message = baseMessage; done.countDown() }
        override fun onClientError(baseMessage: BaseMessage) { kind = "client"; message = baseMessage; done.countDown() }
    }

    private fun send(response: MockResponse): Outcome {
        server.enqueue(response)
        val outcome = Outcome()
        api.getWalletWithDraw().enqueue(outcome)
        // await returns false after 5 seconds without failing, so a callback that never ran shows
        // up as a null kind in the assertions.
        outcome.done.await(5, TimeUnit.SECONDS)
        return outcome
    }

    @Test
    fun a401GoesToOnUnauthorizedWithTheServersError() {
        val outcome = send(
            MockResponse().setResponseCode(401)
                .setBody("""{"error":{"title":"Session","message":"Please sign in again","type":401}}""")
        )

        assertEquals("unauthorized", outcome.kind)
        assertEquals("Please sign in again", outcome.message!!.message)
        assertEquals("Session", outcome.message!!.title)
        // The recorded path shows getWalletWithDraw resolves with-draw against the /v2/ base URL.
        assertEquals("/v2/with-draw", server.takeRequest().path)
        // The counter drops on OkHttp's thread after the callback has run.
        val deadline = System.currentTimeMillis() + 5_000
        while (PendingRequestCounter.count != 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(0, PendingRequestCounter.count)
    }

    @Test
    fun otherStatusesSelectTheirCallbacksAndAnEmptyErrorBodyKeepsTheCode() {
        // Each send enqueues exactly one answer before its call, so answers and calls pair up in
        // order; a 200 with a result object selects onSuccess.
        assertEquals("success", send(MockResponse().setBody("""{"result":{}}""")).kind)
        val client = send(MockResponse().setResponseCode(404))
        assertEquals("client", client.kind)
        // A 404 with no body still yields a BaseMessage: its message is null and its type carries
        // the status code 404.
        assertNull(client.message!!.message)
        assertEquals(404, client.message!!.type)
        // This error object has only a message, yet the 503 status alone selects onServerError.
        assertEquals("server", send(MockResponse().setResponseCode(503).setBody("""{"error":{"message":"Down"}}""")).kind)
    }
}
