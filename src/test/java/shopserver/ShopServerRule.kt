package shopserver

import apifactory.ApiServiceFactory
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource

/**
 * Starts the backend stand-in before each test and points the app's base URL at it; stops it after.
 * With [trampoline], RxJava's io and main schedulers run on the calling thread for the test.
 */
class ShopServerRule(private val trampoline: Boolean = false) : ExternalResource() {
    lateinit var server: ShopServer

    override fun before() {
        if (trampoline) {
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        }
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
    }

    override fun after() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
        if (trampoline) {
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
        }
    }
}
