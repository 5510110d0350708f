package start

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import api.ApiService
import api.LocalDataBridge
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.rallemex.ui.ContainerActivity
import global.Factory
import mapper.ResponseMapper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer
import java.io.File
import java.time.Duration

/** The basket screen from the start, against the shop's stand-in: its total, its lines' changes and its continue. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BasketScreenTest {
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

    @Before
    fun emptyBaskets() = server!!.store.baskets.values.forEach { it.items.clear() }

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Signed in (the token, then the account), one product added through AddShoppingCartUseCase, then the Basket tab. */
    private fun basketTab(): ContainerActivity {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val bridge = component.localDataBridge.get() as LocalDataBridge
        val login = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst()
        bridge.saveToken(login.auth!!.token)
        bridge.saveAccount(api.customerInfoGet(null).map(ResponseMapper()).blockingFirst().customerValue!!)
        val added = AddShoppingCartUseCase(api, ApiHandler(), bridge).execute(AddShoppingCartUseCase.Request(quantity = 1, variantId = 1011)).test()
        idle()
        added.assertNoErrors()
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarBasket
        idle()
        return activity
    }

    private fun basket() = server!!.store.baskets.values.single { b -> b.items.any { it.variantId == 1011L } }

    private fun texts(activity: ContainerActivity) = Launcher.visibleTexts(activity.window.decorView)

    private fun click(activity: ContainerActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun basketShowsTheStandInsTotal() {
        val activity = basketTab()
        // 39.90 for the rose bouquet plus 4.90 shipping below the free-shipping limit.
        val total = activity.findViewById<TextView>(R.id.totalPriceView)
        assertTrue(total.isShown)
        assertEquals("44,80 USD", total.text.toString())
    }

    @Test
    fun plusAndRemoveChangeTheStandInsBasketAndTheScreen() {
        val activity = basketTab()
        val basket = basket()
        click(activity, R.id.basketProductPlus)
        assertEquals(2, basket.items.single().quantity)
        // Two bouquets reach the free-shipping limit: 79.80 in all.
        assertEquals("79,80 USD", activity.findViewById<TextView>(R.id.totalPriceView).text.toString())
        // The line's remove asks first; its positive button removes the line from the stand-in's basket.
        click(activity, R.id.basketProductRemove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(basket.items.isEmpty())
        assertTrue(texts(activity).contains(activity.getString(R.string.basket_no_data)))
    }

    @Test
    fun continueGoesOnToTheWhereToGoStep() {
        val activity = basketTab()
        click(activity, R.id.actionButton)
        assertEquals(R.id.whereToGoFragment2, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
    }
}
