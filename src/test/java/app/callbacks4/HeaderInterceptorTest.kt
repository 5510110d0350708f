/*
 * Takes the singleton component's HTTP client and adds one last interceptor that records each
 * request and answers 200 without touching the network. Through that client it sends one request
 * to a shop URL and one to a storage host, then compares the headers the two requests carried. The
 * session fields in SessionStore are set inside the test and cleared in endSession, so later tests
 * start without a session.
 */
package app.callbacks4

import app.checkout.SessionStore
import app.component.SingletonComponent
import app.model6.CityModel
import global.Factory
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The headers the component's HTTP client puts on every request, from the session and local storage. */
@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {
    @After fun endSession() {
        SessionStore.token = null
        SessionStore.basketToken = null
        SessionStore.location = null
    }

    @Test fun requestsCarryTheSessionAndStorageHostsGetNoAuthorization() {
        val component = Factory.singletonComponent() as SingletonComponent
        // SwitchStatus is stored as 0 and is expected to be sent as 1 in csVarSelection.
        component.localStorage().putRaw(Int::class, "SwitchStatus", 0)
        SessionStore.token = "t-1"
        SessionStore.basketToken = "b-1"
        // Location id 7, region list 3,4 and address Harbour St 1 feed the address, regionlist and
        // addressName headers.
        SessionStore.location = CityModel(7, "3,4", "Port", "Harbour St 1", 34)
        val sent = ArrayList<Request>()
        // the last application interceptor sees the request as the app's interceptors left it
        val client = (component.httpClientProvider.get() as OkHttpClient).newBuilder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()

        // Loopback port 1 is never contacted, because the last interceptor answers the call
        // itself.
        client.newCall(Request.Builder().url("http://127.0.0.1:1/shop/cart").build()).execute().close()
        client.newCall(Request.Builder().url("https://bucket.s3.amazonaws.com/up").build()).execute().close()

        val shop = sent[0]
        assertEquals("t-1", shop.header("Authorization"))
        assertEquals("b-1", shop.header("BasketToken"))
        assertEquals("3,4", shop.header("regionlist"))
        assertEquals("7", shop.header("address"))
        // The address name is percent-encoded, with each space sent as %20.
        assertEquals("Harbour%20St%201", shop.header("addressName"))
        // a stored switch status of 0 is sent as 1
        assertEquals("1", shop.header("csVarSelection"))
        // The storage host gets no Authorization header, but the basket token is still sent.
        assertNull(sent[1].header("Authorization"))
        assertEquals("b-1", sent[1].header("BasketToken"))
    }
}
