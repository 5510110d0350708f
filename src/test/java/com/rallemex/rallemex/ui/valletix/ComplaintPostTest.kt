/*
 * Posts one customer complaint through the app's API service and CustomerComplaintPostUseCase to
 * the server that ShopServerRule runs, then checks both sides. The use case's result carries
 * success and the server's message. The server's store holds one insertCustomerComplaints record
 * with the sent text and image list. blockingFirst waits for the first emission, so the checks run
 * only after the call has answered.
 */
package com.rallemex.rallemex.ui.valletix

import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.valletix.CustomerComplaintPostUseCase
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.ShopServerRule

/** A customer complaint sent through the app's client and use case reaches the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ComplaintPostTest {
    @get:Rule val shop = ShopServerRule(trampoline = true)
    private val server get() = shop.server

    @Test fun aComplaintIsStoredAndAnsweredWithTheServersMessage() {
        // The plain OkHttpClient sends no Authorization header, so this test expects the complaint
        // to be accepted without a login.
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())

        val result = CustomerComplaintPostUseCase(api, ApiHandler()).postComplaint(
            CustomerComplaintPostUseCase.Request(42, "Demo Customer", "The box was damaged.", "5550101", listOf("img/1.jpg"))
        ).blockingFirst()

        assertTrue(result.success)
        assertEquals("Thank you, we received it.", result.message)
        // single() fails the test if there are zero records or more than one under this key, so a
        // duplicated post shows up here; the !! fails if the key is absent.
        val stored = server.store.records["insertCustomerComplaints"]!!.single() as Map<*, *>
        assertEquals("The box was damaged.", stored["message"])
        assertEquals(listOf("img/1.jpg"), stored["images"])
    }
}
