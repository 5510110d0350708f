/*
 * Runs VariantProgressLoader.fetchProgress against a proxy API whose answer each test supplies.
 * The io, single and main-thread schedulers are replaced by trampoline, so blockingFirst completes
 * on the test thread. The result is an optional progress: present with the two lines and a
 * percentage when the countdown is shown, and empty when it is hidden or the call fails.
 */
package app.filter

import api.ApiService
import app.model6.RealtimeViewModel
import app.model6.RemainingTimeModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The product detail's same-day delivery countdown: the elapsed share of the delivery window as a
 * rounded percentage with the server's two lines; hidden when the server says so, and a failed
 * call hides it too instead of failing the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VariantProgressLoaderTest {

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setSingleSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        // Both plugin sets are reset so the trampoline schedulers do not carry over into other
        // tests.
        RxAndroidPlugins.reset()
    }

    /**
     * The first two numbers are the window and what remains of it. Only the last two text fields
     * reach the progress result.
     */
    private fun realtime(show: Boolean, range: Int, remaining: Int) = RealtimeViewModel(
        RemainingTimeModel(range, remaining, "", "", "", "", "", "Order within 15 min", "arrives today"),
        show,
    )

    private fun loader(answer: () -> Observable<ApiResponse<RealtimeViewModel>>): VariantProgressLoader {
        val service = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            require(method.name == "getRealtimeProductDetail") { "unexpected call ${method.name}" }
            // Request(7, 70) must reach getRealtimeProductDetail as exactly these two arguments,
            // in this order.
            assertEquals(listOf(7, 70), args.toList())
            answer()
        } as ApiService
        return VariantProgressLoader(service, ApiHandler())
    }

    @Test
    fun remainingTimeBecomesTheElapsedShareOfTheWindow() {
        val progress = loader { Observable.just(ApiResponse(realtime(true, 60, 15))) }
            .fetchProgress(VariantProgressLoader.Request(7, 70)).blockingFirst()

        // A window of 60 with 15 remaining leaves 45 elapsed, and 45/60 = 0.75, so the percentage
        // is 75.
        assertEquals(VariantProgressLoader.Response("Order within 15 min", "arrives today", 75), progress.get())
    }

    @Test
    fun hiddenCountdownAndFailedCallGiveNoProgress() {
        val hidden = loader { Observable.just(ApiResponse(realtime(false, 60, 15))) }
            .fetchProgress(VariantProgressLoader.Request(7, 70)).blockingFirst()
        assertFalse(hidden.isPresent)

        val failed = loader { Observable.error(IllegalStateException("server down")) }
            .fetchProgress(VariantProgressLoader.Request(7, 70)).blockingFirst()
        // The error is turned into an empty progress, so blockingFirst returns instead of
        // throwing.
        assertFalse(failed.isPresent)
    }
}
