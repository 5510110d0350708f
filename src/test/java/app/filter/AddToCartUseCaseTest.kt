/*
 * Checks that loading a product's variants asks the API again after an UnknownHostException. The
 * io and single schedulers run work at once on the test thread, while the computation scheduler is
 * a TestScheduler, so any wait on it passes only when the test advances the clock.
 */
package app.filter

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.shared.managers.AnalyticsManager
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/** The product page's load retries a failed host lookup after a short wait. */
@RunWith(RobolectricTestRunner::class)
class AddToCartUseCaseTest {

    private val clock = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setSingleSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun aFailedHostLookupIsAskedAgainWithinSeconds() {
        var calls = 0
        val service = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            require(method.name == "getProductDetail") { "unexpected call ${method.name}" }
            // defer counts each subscription, so calls tells how many times the request was made,
            // retries included.
            Observable.defer { calls++; Observable.error<Any>(UnknownHostException("offline")) }
        } as ApiService

        val load = AddToCartUseCase(service, ApiHandler(), AnalyticsManager(emptyMap()))
            .loadVariants(AddToCartUseCase.Request("red-roses")).test()
        // The first request has already happened during test(), before any time passes.
        assertEquals(1, calls)
        clock.advanceTimeBy(2, TimeUnit.SECONDS)

        assertEquals(2, calls)
        // Disposing ends the subscription, so no more retries follow once the check is done.
        load.dispose()
    }
}
