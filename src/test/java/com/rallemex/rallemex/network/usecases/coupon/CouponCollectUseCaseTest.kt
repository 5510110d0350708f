/*
 * Collects a known and an unknown campaign with CouponCollectUseCase on a ShopServer started for
 * each test. The client signs in through an interceptor that adds the current token. A rejected
 * campaign is expected to arrive as a Result, not as an error, so await ignores errors and waits
 * only for a value. The After step shuts the server down and clears baseUrl.
 */
package com.rallemex.rallemex.network.usecases.coupon

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** Collecting a voucher through CouponCollectUseCase against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class CouponCollectUseCaseTest {
    private lateinit var server: ShopServer
    private var token = ""
    private lateinit var api: ApiService

    @Before fun start() {
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build()
        api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        // The interceptor reads token per request, so only calls made after this assignment carry
        // the session.
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
    }

    /**
     * Returns the first value, or null after 10 000 ms without one, in which case the equality
     * assertion fails.
     */
    private fun <T> await(source: Observable<T>): T? {
        var result: T? = null
        // The empty error handler stops RxJava from sending an error to its global handler, but an
        // error then ends the wait only through the timeout.
        source.subscribe({ result = it }, { })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result
    }

    @Test fun aKnownCampaignIsCollectedWithTheServersMessageAndAnUnknownOneIsNot() {
        val useCase = CouponCollectUseCase(api, ApiHandler())

        val collected = await(useCase.execute(CouponCollectUseCase.Request("1")))
        // assertEquals requires both the server's message text and the flag to match.
        assertEquals(CouponCollectUseCase.Result("The coupon was added to your account.", true), collected)

        // A rejected campaign ends as a result, never as a stream error.
        val rejected = await(useCase.execute(CouponCollectUseCase.Request("999")))
        // Campaign "999" is the unknown one, and its Result has an empty message and false.
        assertEquals(CouponCollectUseCase.Result("", false), rejected)
    }
}
