package com.rallemex.rallemex.credit

import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.credit.CreditCalculateUseCase
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.ShopServer

/** The credit calculator's offers, through the app's client and use case, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CreditCalculateTest {
    private lateinit var server: ShopServer

    @Before fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test fun everyOfferCarriesTheAskedTypeAndOnlyTheFirstIsTheBestOffer() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())

        val result = CreditCalculateUseCase(api, ApiHandler())
            .executeRequest(CreditCalculateUseCase.Request(2, 1200, 12)).blockingFirst()

        val credits = result.credits!!
        assertEquals(2, credits.size)
        assertEquals(listOf(2, 2), credits.map { it.type })
        assertEquals(listOf(true, false), credits.map { it.isBestOffer })
        assertEquals(1200, credits[0].creditAmount)
        assertEquals(12, credits[0].creditCount)
    }
}
