/*
 * Points the Ani client at a MockWebServer through the ani.endpoint system property and
 * initialises it. It then checks that searchSuggests requests the suggestions path with keyword
 * and type and hands back the raw body and HTTP status.
 */
package com.seltavel.ani

import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AniSearchSuggestsTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        // Cleared after each test so the endpoint does not leak into other tests running in the
        // same JVM.
        System.clearProperty("ani.endpoint")
    }

    @Test
    fun searchSuggestsAsksTheConfiguredEndpointAndPassesTheBodyOn() {
        server.enqueue(MockResponse().setBody("""{"keyword":"rose"}"""))
        server.start()
        // The property is set before Ani.init, and the request reaching this server shows the
        // client uses this URL even though Production is passed to init.
        System.setProperty("ani.endpoint", server.url("/ani/").toString())
        Ani.init(RuntimeEnvironment.getApplication(), "key", Ani.EndPoint.Production, Ani.LogLevel.None)

        val response = Ani.searchSuggests("rose", 1).timeout(5, TimeUnit.SECONDS).blockingFirst()

        assertEquals("""{"keyword":"rose"}""", response.rawSuccess)
        assertEquals(200, response.httpStatus)
        assertEquals("/ani/suggests/ch/suggestions/mobile?keyword=rose&type=1", server.takeRequest().path)
    }
}
