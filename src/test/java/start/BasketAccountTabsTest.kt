/*
 * Drives the app's bottom bar from launch under Robolectric and checks what the Basket and Account
 * tabs show, using the server that the StandIn class rule holds. Each test builds a
 * ContainerActivity through container, switches tabs through select and reads the nav controller's
 * current destination together with the visible texts. The rule is created once for the whole
 * class, so every test talks to the same server.
 */
package start

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import androidx.navigation.Navigation
import api.ApiService
import app.component.SingletonComponent
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The bottom bar's Basket and Account tabs, from the start, against the shop's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BasketAccountTabsTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /**
     * Launcher.launch returns the started screens in order, and the last one is cast to the
     * ContainerActivity under test.
     */
    private fun container() = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity

    /** Selects a bottom-bar item, lets the app's requests answer, and returns the visible texts. */
    private fun select(activity: ContainerActivity, itemId: Int): List<String> {
        // Setting selectedItemId selects the item the same way a tap on the bar does, so the nav
        // graph moves to that tab's destination.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = itemId
        // Idling before the texts are read lets the tab's requests answer first; without it the
        // texts could come from the screen as it was before.
        idle()
        return Launcher.visibleTexts(activity.window.decorView)
    }

    @Test
    fun basketTabShowsTheEmptyBasketThenTheProductAddedThroughTheStandIn() {
        val activity = container()
        val empty = select(activity, R.id.bottomBarBasket)
        assertEquals(R.id.basketFragment, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
        assertTrue(empty.contains(activity.getString(R.string.basket_no_data)))

        // The basket-add request as the app sends it (its service and request body), then Basket again.
        val api = (Factory.singletonComponent() as SingletonComponent).apiService.get() as ApiService
        // blockingFirst waits for the answer, so the server's basket holds variant 1011 before
        // Basket is selected again.
        api.addProductToShoppingCart(AddShoppingCartUseCase.Request(quantity = 1, variantId = 1011)).blockingFirst()
        // The test relies on this second selection of the same tab to show the basket's new
        // contents.
        val filled = select(activity, R.id.bottomBarBasket)
        assertTrue(filled.contains("Red Rose Bouquet"))
        assertFalse(filled.contains(activity.getString(R.string.basket_no_data)))
    }

    @Test
    fun accountTabShowsTheSignedOutRows() {
        val activity = container()
        val texts = select(activity, R.id.bottomBarAccount)
        assertEquals(R.id.accountFragment, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
        assertTrue(texts.containsAll(listOf(activity.getString(R.string.login), activity.getString(R.string.register))))
    }

    @Test
    fun signedInAccountRowOpensTheUserInfoWithTheStandInsCustomer() {
        // Signed in as the app's login leaves it (PostLoginUseCase: the token, then the account).
        standIn.signIn()

        // The sign-in comes before the launch, so the app starts as a signed-in customer and the
        // login row is absent.
        val activity = container()
        val account = select(activity, R.id.bottomBarAccount)
        assertFalse(account.contains(activity.getString(R.string.login)))
        click(activity, activity.getString(R.string.my_account))
        val info = click(activity, activity.getString(R.string.left_my_info))
        assertEquals(R.id.userInfoFragment, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
        assertTrue(info.any { it.contains("demo@shop.example") })
    }

    /** Clicks the row showing [text] (the first clickable view holding it) and returns the texts. */
    private fun click(activity: ContainerActivity, text: String): List<String> {
        // Walks depth-first and returns the first shown TextView whose text equals text exactly.
        fun find(v: android.view.View): android.view.View? {
            if (v is android.widget.TextView && v.isShown && v.text.toString() == text) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: android.view.View? = checkNotNull(find(activity.window.decorView)) { "no view shows $text" }
        // Climbs the parents until one has a click listener, because the row and not its label
        // usually handles the tap: a label inside a clickable row layout resolves to that layout.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? android.view.View
        // When no ancestor handles clicks, checkNotNull throws IllegalStateException with a
        // message naming the text.
        checkNotNull(v) { "nothing handles a click on $text" }.performClick()
        idle()
        return Launcher.visibleTexts(activity.window.decorView)
    }
}
