/*
 * Checks that CollectedCouponUseCase collects a coupon for a signed-in customer on a locally
 * started shop server. Setup has a required order: start the server, set ApiServiceFactory.baseUrl
 * and clear SessionStore.token before taking the API from the singleton component. It then logs in
 * and stores the token, and teardown undoes all three. The test drives the use case with a
 * TestObserver while idling the main looper.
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
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.coupon.segment.PlaceType
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.shared.managers.AnalyticsManager
import global.Factory
import mapper.ResponseMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.util.concurrent.TimeUnit

/** The coupon rows' collect (CouponSmallView's view model): the coupon is added under its campaign id. */
@RunWith(RobolectricTestRunner::class)
class CollectedCouponUseCaseTest {
    private lateinit var server: ShopServer
    private lateinit var useCase: CollectedCouponUseCase

    @Before fun start() {
        // A server started per test and shut down in stop.
        server = ShopServer.start()
        // Set before the component hands out the API, so its requests go to this server.
        ApiServiceFactory.baseUrl = server.url
        // Cleared so the login request carries no token left over from another test.
        SessionStore.token = null
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        // Stored in SessionStore, from where the component's API takes it on later requests.
        SessionStore.token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        // Analytics and the segment use case come from the same component as the API.
        useCase = CollectedCouponUseCase(api, ApiHandler(), VouchersCollectedSegmentUseCase(), component.analyticsManager.get() as AnalyticsManager)
    }

    @After fun stop() {
        server.shutdown()
        // Resets the shared settings so later tests do not point at a stopped server.
        ApiServiceFactory.baseUrl = null
        SessionStore.token = null
    }

    @Test fun collectsTheCouponOfItsCampaignId() {
        // seed coupon 2 is FIVEOFF
        val coupon = CouponModel(campaignId = "2", couponCode = "FIVEOFF")
        // The request names the coupon by campaign id and the place type HOME.
        val observer = useCase.execute(CollectedCouponUseCase.Request(coupon, PlaceType.HOME)).test()
        // Up to 100 rounds of idling plus a 50 ms wait, about five seconds in all, ending as soon
        // as the stream terminates.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (observer.awaitTerminalEvent(50, TimeUnit.MILLISECONDS)) break
        }
        observer.assertNoErrors()
        // The returned coupon is marked collected.
        assertEquals(true, observer.values()[0].isCollected)
        // The server's own record of the user now holds the FIVEOFF code.
        assertTrue(server.store.users.first { it.email == "demo@shop.example" }.coupons.any { it["code"] == "FIVEOFF" })
    }
}
