package start

import androidx.navigation.Navigation
import api.ApiService
import api.LocalDataBridge
import app.checkout.SessionStore
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.RequestCollectionCreate
import global.Factory
import mapper.ResponseMapper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The bottom bar's Categories and Favorites tabs, from the start, against the shop's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabsTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /** The signed-in test's session token is static: later tests start signed out. */
    @After
    fun signOut() {
        SessionStore.token = null
    }

    private fun start(): ContainerActivity =
        Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity

    private fun select(activity: ContainerActivity, item: Int): List<String> {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = item
        Launcher.idle()
        return Launcher.visibleTexts(activity.window.decorView)
    }

    /**
     * The stand-in's main categories, the first one's "All" row and sub-category; a sub-category's tap
     * opens that category's products, and Back returns to the tab with its lists; another main
     * category shows its own "All" row.
     */
    @Test
    fun categoriesTabListsTheShopsCategoriesAndACategoryOpensItsProducts() {
        val activity = start()
        val texts = select(activity, R.id.bottomBarCategories)
        assertTrue(texts.toString(), texts.containsAll(listOf("Flowers", "Cakes", "Gifts", "All Flowers", "Roses")))
        assertEquals(texts.toString(), 1, texts.count { it == "Roses" })

        val rows = activity.findViewById<RecyclerView>(R.id.subCategoriesRv)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { Launcher.visibleTexts(it).contains("Roses") }.performClick()
        Launcher.idle()

        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        assertEquals(R.id.productListFragment, nav.currentDestination?.id)
        val products = Launcher.visibleTexts(activity.window.decorView)
        assertTrue(products.toString(), products.containsAll(listOf("Red Rose Bouquet", "Pink Rose Box")))
        assertFalse(products.contains("White Lily Arrangement"))

        activity.onBackPressedDispatcher.onBackPressed()
        Launcher.idle()
        assertEquals(R.id.categoriesFragment, nav.currentDestination?.id)
        val mains = activity.findViewById<RecyclerView>(R.id.categoriesRv)
        (0 until mains.childCount).map { mains.getChildAt(it) }.first { Launcher.visibleTexts(it) == listOf("Cakes") }.performClick()
        Launcher.idle()
        val cakes = Launcher.visibleTexts(activity.window.decorView)
        assertTrue(cakes.toString(), cakes.contains("All Cakes") && !cakes.contains("Roses"))
    }

    /** Signed out, the favourites tab asks the customer to sign in instead of showing collections. */
    @Test
    fun favoritesTabSignedOutAsksToSignIn() {
        val texts = select(start(), R.id.bottomBarFavorite)
        assertTrue(texts.toString(), texts.contains("Login"))
    }

    /** Signed in (the token the app saves after its login), the tab lists the customer's collections from the stand-in. */
    @Test
    fun favoritesTabSignedInShowsTheCustomersCollections() {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val login = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst()
        (component.localDataBridge.get() as LocalDataBridge).saveToken(login.auth!!.token)
        api.createCollection(RequestCollectionCreate("Birthday ideas", 101)).map(ResponseMapper()).blockingFirst()

        val texts = select(start(), R.id.bottomBarFavorite)
        assertTrue(texts.toString(), texts.contains("Birthday ideas"))
        assertFalse(texts.contains("Login"))
    }
}
