/*
 * Sends wallet top-up requests through WalletAddBalanceUseCase to the rule's shop server, signed
 * with the demo user's token read straight from the server's store rather than from a login call.
 * One test checks that an accepted amount opens an order with that total, reported as not
 * completed. The other checks that an amount of 0.0 comes back as a response carrying an error and
 * no data, not as a failed stream.
 */
package com.rallemex.rallemex.wallet

import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.wallet.WalletAddBalanceUseCase
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.ShopServerRule

/** A wallet top-up through the app's client and use case, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletAddBalanceTest {
    @get:Rule val shop = ShopServerRule(trampoline = true)
    private val server get() = shop.server

    /**
     * Builds a fresh client on each call; first throws NoSuchElementException if the store holds
     * no user with this email, so the seed data must contain it.
     */
    private fun useCase(): WalletAddBalanceUseCase {
        val token = server.store.users.first { it.email == "demo@shop.example" }.token
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build()
        return WalletAddBalanceUseCase(ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi()) as CSApi, ApiHandler())
    }

    @Test fun aTopUpOpensAnOrderOfTheAmountToBeConfirmed() {
        val response = useCase().execute(
            WalletAddBalanceUseCase.Request(40.0, "4111111111111111", "12", "30", "123", 0, false)
        ).blockingFirst()

        assertNull(response.error)
        // The order is found by the token the response returned, so this fails if the server
        // created no order or several with that token; 0.001 is the allowed difference for the
        // double total.
        val order = server.store.orders.single { it.token == response.data!!.orderToken }
        assertEquals(40.0, order.total, 0.001)
        assertFalse(response.data!!.isCompleted)
    }

    @Test fun aRefusedTopUpArrivesAsAResponseWithTheError() {
        val response = useCase().execute(
            WalletAddBalanceUseCase.Request(0.0, "4111111111111111", "12", "30", "123", 0, false)
        ).blockingFirst()

        assertNotNull(response.error)
        assertNull(response.data)
    }
}
