/*
 * Checks the Retrofit service interfaces against a MockWebServer, using ApiCallAdapterFactory and
 * JsonConverterFactory. setUp starts the server and builds api under the /v2/ base path, which is
 * why request paths are asserted with that prefix; tearDown shuts the server down. One test
 * validates every ApiService method eagerly, with appMoshi supplying the platform date types and
 * the filter answer adapter. The other tests enqueue one canned response and check both the
 * request sent and what the caller receives.
 */
package api

import api.error.ApiError
import app.network.ApiCallAdapterFactory
import app.network.JsonConverterFactory
import app.ui3.Singletons
import com.squareup.moshi.Moshi
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date
import app.filter.parser.FilterResponseAdapter
import app.model6.FilterResponse

/** The service interface with the app's call adapter, JSON converter and envelope mapper. */
class ServiceInterfaceTest {

    private val server = MockWebServer()
    private lateinit var api: ApiService

    @Before
    fun setUp() {
        server.start()
        // This Moshi has no custom adapters, which is enough for the envelope and error bodies
        // these tests read.
        api = Retrofit.Builder()
            .baseUrl(server.url("/v2/"))
            .client(OkHttpClient())
            .addConverterFactory(JsonConverterFactory(Moshi.Builder().build(), true))
            .addCallAdapterFactory(ApiCallAdapterFactory(1))
            .build()
            .create(CsApi::class.java)
    }

    /** The value adapters ApiServiceFactory.createMoshi registers for platform types, and its filter answer adapter. */
    private fun appMoshi(): Moshi = Moshi.Builder()
        .add(Date::class.java, Singletons.providerSix)
        .add(LocalDate::class.java, Singletons.providerFive)
        .add(LocalDateTime::class.java, Singletons.providerSeven)
        .add(FilterResponse::class.java, FilterResponseAdapter())
        .build()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun everyMethodHasAVerbAPathAndConvertibleTypes() {
        // With validateEagerly, create() checks every method declared by the interface it is
        // given (annotations, parameter and return types, converters); ApiService declares them
        // all.
        Retrofit.Builder()
            .baseUrl(server.url("/v2/"))
            .validateEagerly(true)
            .addConverterFactory(JsonConverterFactory(appMoshi(), true))
            .addCallAdapterFactory(ApiCallAdapterFactory(1))
            .build()
            .create(ApiService::class.java)
        assertTrue(api is com.rallemex.rallemex.network.CSApi)
    }

    @Test
    fun sendsTheRequestAndUnwrapsTheEnvelope() {
        // The payload is wrapped in a result object, and ResponseMapper below unwraps it.
        server.enqueue(MockResponse().setBody("""{"result":{"successMessage":"Deleted","title":"Addresses"}}"""))

        // The list of ids goes out as a JSON array body even though the verb is DELETE.
        // blockingFirst waits for the first mapped emission.
        val result = api.deleteAddresses(listOf(7, 9)).map(ResponseMapper()).blockingFirst()

        // takeRequest returns the requests the server recorded, in the order they arrived.
        val request = server.takeRequest()
        assertEquals("DELETE", request.method)
        assertEquals("/v2/addresses", request.path)
        assertEquals("[7,9]", request.body.readUtf8())
        assertEquals("Deleted", result.successMessage)
        assertEquals("Addresses", result.title)
    }

    @Test
    fun aFailedStatusCarriesTheServersErrorBody() {
        // A 422 status makes the call fail with an HttpException instead of emitting a value, and
        // the error body stays on its response.
        server.enqueue(
            MockResponse().setResponseCode(422)
                .setBody("""{"error":{"title":"Address","message":"The address is in use"}}""")
        )

        // runCatching turns the thrown failure into a value. exceptionOrNull would be null had the
        // call succeeded, which the next assertion rejects.
        val error = runCatching { api.getServerTime().blockingGet() }.exceptionOrNull()

        assertTrue(error is HttpException)
        val http = error as HttpException
        // The status code becomes the error's type, while the title and message are read from the
        // body's error object.
        val apiError = ApiError.fromJson(http.code(), http.response()!!.errorBody()!!.string())
        assertEquals(422, apiError.type)
        assertEquals("Address", apiError.title)
        assertEquals("The address is in use", apiError.message)
    }
}
