/*
 * Starts its own ShopServer for each test, points ApiServiceFactory.baseUrl at it and signs in
 * through a client whose interceptor sends the current token. The After step shuts the server down
 * and clears baseUrl. The test creates a collection directly through ApiService and adds a product
 * with CollectionAddProductUseCase. It then lists its own collections with CollectionListUseCase
 * on top of CollectionGetUseCase, and finally adds to a guid the server does not know.
 */
package com.rallemex.rallemex.network.usecases.collection

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.RequestCollectionCreate
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.CollectionListRequestType
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import shopserver.ShopServer

/** A product added to one's own collection shows in the collection list, through the collection use cases against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectionUseCasesTest {
    private lateinit var server: ShopServer
    private var token = ""
    private lateinit var api: ApiService

    @Before fun start() {
        server = ShopServer.start()
        // Set before createApiService, so the service is built against this server.
        ApiServiceFactory.baseUrl = server.url
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build()
        api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        // The interceptor reads token on each request, so the login call goes out with an empty
        // Authorization header and later calls carry the returned token.
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
    }

    /**
     * A generic polling wait. It subscribes, idles the main looper every 20 ms, and returns
     * (result, error) once either arrives, or both null after 10 000 ms.
     */
    private fun <T> await(source: Observable<T>): Pair<T?, Throwable?> {
        var result: T? = null
        var error: Throwable? = null
        source.subscribe({ result = it }, { error = it })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result to error
    }

    @Test fun anAddedProductShowsInTheOwnCollectionListAndAnUnknownCollectionFails() {
        // AppBehaviour needs a storage, and a LocalRepoImp over the test application serves here.
        val storage = LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())
        val add = CollectionAddProductUseCase(api, ApiHandler(), AppBehaviour(storage))
        // Creates the collection without a use case by mapping the raw response. The !! fails the
        // test if no guid comes back.
        val guid = api.createCollection(RequestCollectionCreate("Birthdays")).map(ResponseMapper()).blockingFirst().collectionGuid!!

        val (added, addError) = await(add.execute(CollectionAddProductUseCase.Request(guid, 101)))
        assertNull(addError)
        assertTrue(added!!.success)

        // CollectionListUseCase wraps CollectionGetUseCase, which makes the request.
        val list = CollectionListUseCase(CollectionGetUseCase(api, ApiHandler()))
        val (page, listError) = await(list.execute(CollectionGetUseCase.Request(collectionListRequestType = CollectionListRequestType.OnlyOwnCollections)))
        assertNull(listError)
        // single fails if the guid appears zero times or more than once in the page.
        val birthdays = page!!.collections.single { it.collection.guid == guid }
        // A productCount of 1 shows the add reached the server, not only that it reported success.
        assertEquals(1, birthdays.collection.productCount)

        // An unknown guid makes the add fail with a 404 HttpException as the stream error.
        val (_, unknownError) = await(add.execute(CollectionAddProductUseCase.Request("no-such-collection", 101)))
        assertNotNull(unknownError)
        assertEquals(404, (unknownError as HttpException).code())
    }
}
