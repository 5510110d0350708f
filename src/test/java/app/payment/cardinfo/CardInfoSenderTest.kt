package app.payment.cardinfo

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.observers.TestObserver
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The thanks page's card message: the card info is sent to the stand-in and its success message comes back. */
@RunWith(RobolectricTestRunner::class)
class CardInfoSenderTest {
    private lateinit var server: ShopServer

    @Before fun start() {
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
    }

    @Test fun sendingTheCardInfoAnswersTheSuccessMessage() {
        val observer = send { chain, request -> chain.proceed(request) }
        observer.assertNoErrors()
        assertEquals("Card message saved.", observer.values().first())
    }

    /** A first answer of 503 (retryable) is tried again, and the second try's success message comes back. */
    @Test fun aRetryableFailureIsTriedAgain() {
        var calls = 0
        val observer = send { chain, request ->
            if (calls++ > 0) chain.proceed(request)
            else Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(503).message("Service Unavailable")
                .body("".toResponseBody(null)).build()
        }
        assertEquals(listOf("Card message saved."), observer.values())
        assertEquals(2, calls)
    }

    /**
     * Sends the card info for order-1 through [answer], which gets each request with the basket's
     * token, and waits up to 10 s for the answer or an error.
     */
    private fun send(answer: (Interceptor.Chain, Request) -> Response): TestObserver<String> {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            answer(chain, chain.request().newBuilder().header("BasketToken", "card-info-basket").build())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi()) as ApiService
        val request = CardInfoSender.CardInfoRequest(
            CardInfoSender.CardInfo("Ayse", "Happy birthday", "line-1", 2),
            "order-1",
            "customer-1",
            true
        )
        val observer = CardInfoSender(api, ApiHandler()).execute(request).test()
        val end = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return observer
    }
}
