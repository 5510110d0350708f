/*
 * Drives the complaint form's view model end to end against the rule's shop server. A real login
 * yields a token, and an interceptor adds it as the Authorization header to every request.
 * submitComplaint then posts through CustomerComplaintPostUseCase. The test polls the main looper
 * until messageEvent delivers the server's answer, then checks that exactly one complaint record
 * was stored.
 */
package com.rallemex.rallemex.ui.valletix

import androidx.lifecycle.SavedStateHandle
import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.valletix.ComplaintGetUseCase
import com.rallemex.rallemex.network.usecases.valletix.CustomerComplaintPostUseCase
import com.rallemex.rallemex.network.usecases.valletix.CustomerComplaintUploadUseCase
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** The complaint form: a sent complaint reaches the shop's stand-in and its answer comes back as the screen's message. */
@RunWith(RobolectricTestRunner::class)
class ValleTixViewModelTest {
    @get:Rule val shop = ShopServerRule()

    @Test fun aSentComplaintIsStoredAndItsAnswerShown() {
        // The interceptor reads token at each request, so the login call itself goes out with an
        // empty Authorization header and every later call carries the token taken from the login
        // answer.
        var token = ""
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build()
        // One service object feeds all three use cases; the cast to CSApi for ComplaintGetUseCase
        // throws unless the created service also implements that interface.
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi()) as ApiService
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        val apiHandler = ApiHandler()
        val viewModel = ValleTixViewModel(
            CustomerComplaintPostUseCase(api, apiHandler),
            ComplaintGetUseCase(api as CSApi, apiHandler),
            CustomerComplaintUploadUseCase(api, apiHandler),
            SavedStateHandle()
        )
        // The order id goes on the view model's state before submitting, because submitComplaint
        // takes no order id of its own.
        viewModel.state.orderId = 77

        var message: String? = null
        // observeForever makes the LiveData active without a lifecycle owner, and the lambda
        // copies each delivered value into message for the loop below.
        viewModel.messageEvent.observeForever { message = it }
        viewModel.submitComplaint("Ada Demo", "The vase arrived broken.", "5551234567", listOf("photo-1.jpg"))
        // The request completes off the main thread, so the loop idles Robolectric's main looper
        // to run posted results and sleeps between checks; after 10 seconds it gives up and the
        // assertion fails on a null message.
        val end = System.currentTimeMillis() + 10_000
        while (message == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Thank you, we received it.", message)
        // orEmpty turns a missing key into an empty list, so a complaint that never arrived fails
        // on the size check instead of with a null error.
        val stored = shop.server.store.records["insertCustomerComplaints"].orEmpty()
        assertEquals(1, stored.size)
    }
}
