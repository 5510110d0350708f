/*
 * Signs the demo customer in through the app's own ApiService, creates a collection on the server
 * that StandIn holds, then launches the app and drives the favourites tab by clicks. After opening
 * the collection and again after Back, the test checks both the navigation destination and the
 * visible texts. A right destination with wrong content fails it, and so does the reverse.
 * SessionStore.token is cleared after each test so later tests do not start with it.
 */
package start

import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import api.ApiService
import api.LocalDataBridge
import app.checkout.SessionStore
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.RequestCollectionCreate
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import global.Factory
import mapper.ResponseMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A collection's detail from the favourites tab, against the shop's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionDetailTest {
    /**
     * The ClassRule shares one StandIn across every test of the class, and server is read through
     * it on each access.
     */
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    @After
    fun signOut() {
        // JUnit runs @After even when the test fails, so the token is reset either way.
        SessionStore.token = null
    }

    /**
     * Signed in, a tap on a collection of the favourites tab shows the products the stand-in holds in it; Back
     * shows the favourites tab's collections again.
     */
    @Test
    fun collectionCardOpensTheCollectionsProductsAndBackReturnsToTheCollections() {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        // The login is mapped and awaited synchronously, so the token is saved before the
        // collection is created and before the app is launched. auth!! fails the test at once if
        // the login carries no auth.
        val login = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst()
        (component.localDataBridge.get() as LocalDataBridge).saveToken(login.auth!!.token)
        // The second argument, 101, is the product the collection starts with, and its name is
        // what the check below expects to see.
        api.createCollection(RequestCollectionCreate("Birthday ideas", 101)).map(ResponseMapper()).blockingFirst()

        // last() takes the final entry Launcher.launch returns. The cast throws if that entry's
        // activity is not a ContainerActivity.
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as ContainerActivity
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarFavorite
        Launcher.idle()
        // Clicks the first view that has a click listener and whose visible texts include the
        // collection name. first throws if no such card is laid out.
        views(activity.window.decorView).first { it.hasOnClickListeners() && Launcher.visibleTexts(it).contains("Birthday ideas") }.performClick()
        repeat(2) { Launcher.idle() }

        val texts = Launcher.visibleTexts(activity.window.decorView)
        assertEquals(R.id.collectionDetailFragment, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
        // texts is passed as the message so that a failure shows what the screen held. The second
        // product must be absent, which shows the page lists only the collection's products.
        assertTrue(texts.toString(), texts.contains("Red Rose Bouquet") && !texts.contains("Pink Rose Box"))
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(2) { Launcher.idle() }
        assertEquals(R.id.collectionFragment, Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id)
        assertTrue(Launcher.visibleTexts(activity.window.decorView).contains("Birthday ideas"))
    }
}
