package start

import api.ApiService
import api.LocalDataBridge
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import global.Factory
import mapper.ResponseMapper
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer
import java.io.File

/** The wallet and coupon screens from their links, signed in, against the shop's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletCouponsTest {
    companion object {
        private var server: ShopServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val s = ShopServer.start()
            server = s
            System.setProperty(Launcher.BASE_URL_PROPERTY, s.url)
            System.setProperty("ani.endpoint", s.url + "ani/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.shutdown()
        }
    }

    /** Signed in as the app's login leaves it (PostLoginUseCase: the token, then the account). */
    private fun signIn() {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val bridge = component.localDataBridge.get() as LocalDataBridge
        val login = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst()
        bridge.saveToken(login.auth!!.token)
        bridge.saveAccount(api.customerInfoGet(null).map(ResponseMapper()).blockingFirst().customerValue!!)
    }

    private fun open(link: String): Launcher.Screen {
        signIn()
        return Launcher.launch(link, outDir = File("target/start-test")).last()
    }

    @Test
    fun walletLinkShowsTheStandInsBalance() {
        // seed: the demo customer's wallet holds 25
        val screen = open("storefront://appUrl/wallet")
        assertTrue(screen.texts.toString(), screen.texts.any { it.contains("balance 25") })
    }

    @Test
    fun couponHomeShowsTheStandInsCollectableCoupons() {
        // the router's "vouchers" link opens the coupon home (CouponsFragment); seed coupon 1 has no category
        val texts = open("storefront://appUrl/vouchers").texts
        assertTrue(texts.toString(), texts.containsAll(listOf("Coupons for you", "Welcome 10%", "Min. 20.00 USD")))
    }
}
