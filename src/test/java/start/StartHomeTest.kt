package start

import com.rallemex.rallemex.ui.ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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
}
