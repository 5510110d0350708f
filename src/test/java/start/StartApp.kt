package start

import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: `mvn -q test -Dtest=StartApp [-Dlink=storefront://appUrl/<route>]`.
 * Starts the shop's stand-in server on 127.0.0.1, points the app's base URL at it, starts the app
 * from its launcher intent (with the link, if given) and prints each screen's texts and where its
 * screenshot went (target/start/).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun start() {
        val link = System.getProperty("link")
        if (!link.isNullOrBlank()) println("link: $link")
        val screens = Launcher.launch(link)
        for ((i, screen) in screens.withIndex()) {
            println("== screen ${i + 1}: ${screen.activity.javaClass.name}")
            screen.texts.forEach { println("  $it") }
            println("  screenshot: ${screen.screenshot.path}")
        }
    }
}
