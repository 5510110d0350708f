package start

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.rallemex.rallemex.ui.ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start as Android does it, against the shop's stand-in server: the launcher intent opens
 * SplashActivity, which hands on to ContainerActivity with its bottom bar and the home feed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHomeTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    @Test
    fun launcherIntentShowsHomeFeedUnderTheBottomBar() {
        val screens = Launcher.launch(null, outDir = File("target/start-test"))
        val home = screens.last()
        assertEquals(ContainerActivity::class.java, home.activity.javaClass)
        // The home answer's first section is the campaigns section, titled "Campaigns".
        assertEquals("Campaigns", home.texts.first())
        assertTrue(home.texts.containsAll(listOf("Home", "Categories", "Favorites", "Basket", "Account")))
    }

    /**
     * The start asks the stand-in about the app's version: at the seed's minimum nothing stops it; with a minimum
     * above the app's version the forced-update dialog (AppUpdateHelper) shows, and dismissing it closes the app.
     */
    @Test
    fun startBelowTheMinimumVersionShowsTheForcedUpdate() {
        val dialogs = { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { Launcher.visibleTexts(it.window!!.decorView) } }
        val normal = Launcher.launch(null, outDir = File("target/start-test")).last()
        Launcher.idle()
        assertTrue(dialogs().toString(), dialogs().isEmpty())
        assertFalse(normal.activity.isFinishing)

        server.store.settings["minAppVersion"] = "10.0.0"
        server.store.settings["appVersion"] = "10.0.0"
        val forced = try {
            Launcher.launch(null, outDir = File("target/start-test")).last().also { Launcher.idle() }
        } finally {
            server.store.settings["minAppVersion"] = "1.0.0"
            server.store.settings["appVersion"] = "1.0.0"
        }
        val dialog = ShadowDialog.getShownDialogs().singleOrNull { it.isShowing && "Update the app to go on shopping." in Launcher.visibleTexts(it.window!!.decorView) }
        assertTrue(dialogs().toString(), dialog != null)
        shot(dialog!!.window!!.decorView, "forced-update")
        dialog.dismiss()
        Launcher.idle()
        assertTrue(forced.activity.isFinishing)
    }

    /** A newer version that the store offers, on a device with Play services, starts the store's (flexible) update flow, not the app's dialog. */
    @Test
    fun aNewerVersionTheStoreOffersStartsItsUpdateFlow() {
        server.store.settings["appVersion"] = "10.0.0"
        GoogleApiAvailability.setServicesPresent(true)
        AppUpdateManagerFactory.offerUpdate(100000)
        try {
            Launcher.launch(null, outDir = File("target/start-test")).last()
            Launcher.idle()
            assertEquals(listOf(0), AppUpdateManagerFactory.startedFlows.map { it.appUpdateType })
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && "A new version of the app is available." in Launcher.visibleTexts(it.window!!.decorView) })
        } finally {
            server.store.settings["appVersion"] = "1.0.0"
            GoogleApiAvailability.setServicesPresent(false)
            AppUpdateManagerFactory.offerUpdate(null)
        }
    }
}
