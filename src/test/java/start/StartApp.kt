package start

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer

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
        private var server: ShopServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val s = ShopServer.start()
            server = s
            System.setProperty(Launcher.BASE_URL_PROPERTY, s.url)
            System.setProperty("ani.endpoint", s.url + "ani/")
            println("shop server: ${s.url}")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.shutdown()
        }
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
