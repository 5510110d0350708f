/*
 * Requests a credit calculation for type 2, amount 1200 and 12 installments through
 * CreditCalculateUseCase. The request goes over the app's Retrofit service and Moshi setup,
 * against the server from ShopServerRule, and the test blocks on the first emission.
 */
package com.rallemex.rallemex.credit

import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.credit.CreditCalculateUseCase
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.ShopServerRule

/** The credit calculator's offers, through the app's client and use case, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CreditCalculateTest {
    @get:Rule val shop = ShopServerRule(trampoline = true)
    private val server get() = shop.server

    @Test fun everyOfferCarriesTheAskedTypeAndOnlyTheFirstIsTheBestOffer() {
        // The OkHttpClient has no interceptors, so the request goes out exactly as the use case
        // builds it.
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())

        val result = CreditCalculateUseCase(api, ApiHandler())
            .executeRequest(CreditCalculateUseCase.Request(2, 1200, 12)).blockingFirst()

        val credits = result.credits!!
        assertEquals(2, credits.size)
        assertEquals(listOf(2, 2), credits.map { it.type })
        // With two offers the flags read true, then false, so only the head of the list is the
        // best offer.
        assertEquals(listOf(true, false), credits.map { it.isBestOffer })
        assertEquals(1200, credits[0].creditAmount)
        assertEquals(12, credits[0].creditCount)
    }
}
