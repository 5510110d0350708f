/*
 * Drives the app's ApiService from the singleton component against ShopServerRule's server. An
 * order-list call made with no token is refused and must publish one unauthorized event. After
 * login, the token saved through LocalDataBridge must reach SessionStore and let the same call
 * through without a further event.
 */
package start

import api.ApiService
import api.LocalDataBridge
import app.checkout.SessionStore
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import com.rallemex.rallemex.network.AppBehaviour
import global.Factory
import mapper.ResponseMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServerRule

/**
 * The session through the component's own HTTP client (HeaderInterceptor, UnauthorizedInterceptor):
 * a refused call is published as unauthorized; the token LocalDataBridge saves signs the next calls.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTokenTest {
    /**
     * Unlike the ClassRule in the other tests, this Rule gives each test its own server.
     */
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server

    @Test fun theTokenSavedThroughLocalDataBridgeSignsTheNextRequests() {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        // Subscribing before any call means the events from both calls are counted.
        val unauthorized = (component.appBehaviour.get() as AppBehaviour).isUserUnauthorized.test()

        // runCatching swallows the refused call's error; only the unauthorized event it publishes
        // matters here.
        runCatching { api.getOrders(true, 1, null, null).blockingFirst() }
        unauthorized.assertValueCount(1)

        val login = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst()
        (component.localDataBridge.get() as LocalDataBridge).saveToken(login.auth!!.token)
        assertEquals(login.auth!!.token, SessionStore.token)

        val orders = api.getOrders(true, 1, null, null).map(ResponseMapper()).blockingFirst()
        assertNotNull(orders.orders)
        // The count stays at one, so the signed call was not refused.
        unauthorized.assertValueCount(1)
    }
}
