/*
 * Wires PaymentLoader to the app's API service, pointed at a MockWebServer, and drives it with
 * queued responses. Setup swaps the IO scheduler, starts the server and sets the factory's base
 * URL before building the service. Teardown undoes all three so later tests start clean. The test
 * checks that a successful identify answer maps to present traits and that a server error still
 * completes with one empty value.
 */
package app.network.fetch

import android.os.Looper
import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Segment identify traits, loaded through the app's own client. */
@RunWith(RobolectricTestRunner::class)
class PaymentLoaderTest {

    private val server = MockWebServer()
    private lateinit var loader: PaymentLoader

    @Before
    fun setUp() {
        // The trampoline runs IO work on the calling thread, so only work posted to the main
        // looper is left to idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server.start()
        ApiServiceFactory.baseUrl = server.url("/v2/").toString()
        loader = PaymentLoader(
            ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        // baseUrl is shared static state on the factory, so it is cleared for the next test.
        ApiServiceFactory.baseUrl = null
        RxJavaPlugins.reset()
    }

    @Test
    fun theTraitsComeFromTheIdentifyAnswerAndAFailureStillCompletesEmpty() {
        server.enqueue(MockResponse().setBody(
            """{"result":{"segment":{"email":"demo@shop.example","identifier":"c-42","loyaltyPoint":12.5,"loyaltyAmount":3.0},"isSuccess":true,"message":""}}"""
        ))
        val found = loader.execute(PaymentLoader.IdentifyUseCaseParam).test()
        shadowOf(Looper.getMainLooper()).idle()
        found.assertValueCount(1)
        val traits = found.values()[0].get()
        assertEquals("c-42", traits.identifier)
        assertEquals("demo@shop.example", traits.email)
        // The path shows the service path resolved under the /v2/ base.
        assertEquals("/v2/segment-identify", server.takeRequest().path)

        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"error":{"title":"","message":"down"}}"""))
        val failed = loader.execute(PaymentLoader.IdentifyUseCaseParam).test()
        shadowOf(Looper.getMainLooper()).idle()
        failed.assertComplete()
        // The failure reaches the subscriber as an empty value, not as an error.
        assertFalse(failed.values()[0].isPresent)
    }
}
