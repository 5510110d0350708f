/*
 * Signs the demo customer in against a local shop server, then builds the coupons use case from
 * its two child use cases, which share one ApiHandler, and checks that exactly one combined result
 * arrives. The global base URL and session token are set in start and cleared in stop, so each
 * test gets its own server and no session is left over from another test.
 */
package app.coupons

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.checkout.SessionStore
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import com.rallemex.corev2.managers.ApiHandler
import global.Factory
import mapper.ResponseMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.util.concurrent.TimeUnit

/** The coupons page's first load: the coupons info and the audience section, zipped into one result. */
@RunWith(RobolectricTestRunner::class)
class CouponsWithSectionsGetUseCaseTest {
    private lateinit var server: ShopServer
    private lateinit var useCase: CouponsWithSectionsGetUseCase

    @Before fun start() {
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
        // Cleared first so the login request goes out with no token from an earlier run.
        SessionStore.token = null
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        // the coupons info is the signed-in customer's
        SessionStore.token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        val apiHandler = ApiHandler()
        useCase = CouponsWithSectionsGetUseCase(
            CsCategoryCouponUseCase(api, apiHandler),
            CouponBySectionGetUseCase(api, apiHandler),
            apiHandler
        )
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
        SessionStore.token = null
    }

    @Test fun loadsTheCouponsInfoTogetherWithTheAudienceSection() {
        val observer = useCase.execute(CouponsWithSectionsGetUseCase.Request()).test()
        // Up to 100 rounds of idling the main looper and waiting 50 ms, so at most about five
        // seconds pass before the assertions check whatever has arrived.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (observer.awaitTerminalEvent(50, TimeUnit.MILLISECONDS)) break
        }
        observer.assertNoErrors()
        assertEquals(1, observer.valueCount())
        assertNotNull(observer.values()[0].couponsInfo)
    }
}
