/*
 * Signs a customer in before each test, with an interceptor adding that token and a fixed basket
 * header to every call. It then orders one product so that the product's item has a token. The
 * item's card message is saved through OrderQueryLoader and deleted through TokenRequestLoader,
 * each run to its first emission with await. The last check reads the same item map from the
 * server's store, so it sees the server's own state after the delete.
 */
package app.upload

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** An ordered item's card message: saved and then deleted through the two loaders, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardMessageLoaderTest {
    @get:Rule val shop = ShopServerRule()
    /**
     * Read by the interceptor at each request. It is set only after the login call has gone out.
     */
    private var token = ""
    private lateinit var api: ApiService

    @Before fun start() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "card-basket").build())
        }.build()
        api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi()) as ApiService
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
    }

    /**
     * Subscribes with a TestObserver and drains the main looper every 20 ms until a value or error
     * arrives or 10 seconds pass. An error fails through assertNoErrors, and a timeout with no
     * value makes first() throw.
     */
    private fun <T> await(source: Observable<out T>): T {
        val observer = source.test()
        val end = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        observer.assertNoErrors()
        return observer.values().first()
    }

    @Test fun aCardMessageIsSavedThenDeleted() {
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        val item = shop.server.store.orders.last().items.first()
        val itemToken = item["orderItemToken"] as String

        val saved = await(OrderQueryLoader(api, ApiHandler()).execute(OrderQueryLoader.Request("5551234567", itemToken)))
        assertTrue(saved.success)
        assertEquals("Message saved.", saved.message)

        val deleted = await(TokenRequestLoader(api, ApiHandler()).execute(TokenRequestLoader.Request(itemToken)))
        assertTrue(deleted.success)
        assertEquals("Message deleted.", deleted.message)
        // item is the store's own map, so the delete shows up in it without a refetch.
        assertNull(item["cardMessage"])
    }
}
