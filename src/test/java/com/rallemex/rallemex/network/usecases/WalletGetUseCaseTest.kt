/*
 * Runs WalletGetUseCase against a reflection proxy ApiService whose getWallet answers come from a
 * lambda and are counted. The io and Android main-thread schedulers are swapped for trampoline, so
 * work runs on the test thread. The computation scheduler becomes a TestScheduler, so a delay
 * scheduled there passes only when the test moves the clock. The handlers are reset after each
 * test so later tests get the real schedulers.
 */
package com.rallemex.rallemex.network.usecases

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.model.WalletResponse
import com.rallemex.rallemex.network.usecases.wallet.WalletGetUseCase
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Proxy
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * The wallet screen's load through its use case: a lost connection is retried after the delay
 * and the wallet then arrives unwrapped from the envelope; an error that is no connection problem
 * reaches the subscriber at once, without a second call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletGetUseCaseTest {

    /**
     * Virtual clock for work on the computation scheduler. Time on it passes only through
     * advanceTimeBy.
     */
    private val clock = TestScheduler()

    private val wallet = WalletResponse(
        "w1", "c1", 120.5, null, null, null, emptyList(), null, null, null, null, null, null, null, null, null
    )

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * defer runs answer once per subscription with the next call number, so each retry counts as a
     * new call. The IntArray lets the lambda raise a count the test reads. Any method other than
     * getWallet fails in require.
     */
    private fun service(answer: (Int) -> Observable<ApiResponse<WalletResponse>>, calls: IntArray): ApiService =
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            require(method.name == "getWallet") { "unexpected call ${method.name}" }
            Observable.defer { answer(++calls[0]) }
        } as ApiService

    @Test
    fun lostConnectionIsRetriedAfterTheDelayOtherFailuresEndTheLoad() {
        val calls = IntArray(1)
        // Calls 1 and 2 fail with UnknownHostException, and call 3 returns the wallet in an
        // ApiResponse.
        val flaky = service({ n ->
            if (n < 3) Observable.error(UnknownHostException("offline")) else Observable.just(ApiResponse(wallet))
        }, calls)

        val loaded = WalletGetUseCase(flaky, ApiHandler()).execute(Unit).test()
        // The clock moves by two 2500 ms steps at once, one for each failed call.
        clock.advanceTimeBy(2500L * 2, TimeUnit.MILLISECONDS)

        // The value is the WalletResponse itself, not the ApiResponse, so the use case unwraps the
        // envelope.
        loaded.assertValue(wallet)
        assertEquals(3, calls[0])

        val rejectedCalls = IntArray(1)
        // A Retrofit HttpException for a 400 is a server answer, not a lost connection.
        val rejected = service({
            Observable.error(HttpException(Response.error<Any>(400, "{}".toResponseBody())))
        }, rejectedCalls)

        val failed = WalletGetUseCase(rejected, ApiHandler()).execute(Unit).test()
        // Ten virtual seconds would leave room for retries, so a single counted call shows none
        // was made.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)

        failed.assertError(HttpException::class.java)
        assertEquals(1, rejectedCalls[0])
    }
}
