package shopserver

import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.PayRequestModel
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** The app's own client (ApiServiceFactory: service interface, the app's Moshi adapters, JSON converter, call adapter, envelope mapper) against the shop's stand-in server. */
class AppClientTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server
    private var token = ""

    @Test fun logsInFillsTheBasketAndPlacesAnOrderThatShowsInTheOrderList() {
        // the headers the app's HeaderInterceptor sends: the token raw, and the basket token
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "app-basket").build())
        }.build()
        ApiServiceFactory.baseUrl = server.url
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())

        val login = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst()
        token = login.auth!!.token

        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        val paid = api.pay(PayRequestModel(paymentMethod = "Wallet")).map(ResponseMapper()).blockingFirst()
        assertTrue(paid.completed)

        val orders = api.getOrders(true, 1, null, null).map(ResponseMapper()).blockingFirst().orders!!
        assertEquals(1, orders.size)
        assertEquals(1, orders[0].orderCount)
    }
}
