/*
 * Launches the app on a delivery-survey deep link for an order item and checks the verification
 * dialog that the survey route shows first. Both tests share one test shop server through
 * class-level setup, and its URL is written into system properties before any launch reads them.
 * demoOrderItem logs in, places an order and returns the first item's token from the server store.
 * Each test then launches, waits for navigation to reach the verification destination and finds
 * the dialog among the nav host's child fragments. The first test enters wrong and then right
 * digits; the second feeds an error straight into the dialog's api handler.
 */
package com.rallemex.rallemex.ui.order.security

import android.os.Looper
import androidx.navigation.Navigation
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.network.CallAdapterFactory
import com.rallemex.rallemex.R
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.CustomErrorException
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import start.Launcher
import java.io.File

/**
 * A guest opens an order's delivery survey from a link: the stand-in asks for the end of the
 * order's phone number, so the survey opens the verification dialog; the right digits verify the
 * order and close the dialog with the verified result, wrong ones show the stand-in's message.
 */
@RunWith(RobolectricTestRunner::class)
class OrderVerificationDialogTest {
    companion object {
        /**
         * Shared by both tests, so orders placed in one test stay in the store when the other
         * runs; that is why each test reads the last order.
         */
        private lateinit var server: ShopServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ShopServer.start()
            // Set before any Launcher.launch call, so the launched app talks to this server.
            System.setProperty(Launcher.BASE_URL_PROPERTY, server.url)
            // The ani endpoint gets its own path under the same server URL.
            System.setProperty("ani.endpoint", server.url + "ani/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Runs once after both tests.
            server.shutdown()
        }
    }

    /**
     * Idles the main looper every 20 ms until done returns true or ten seconds pass. It does not
     * fail on timeout, so the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The demo customer's order, placed through the service; its phone number ends in 0101. */
    private fun demoOrderItem(): String {
        // Empty for the login call. The interceptor reads it per request, so setting it after
        // login authorises the basket and order calls.
        var token = ""
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "verify-basket").build())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        // Reads the token from the server's own store rather than from an API response, taking the
        // first item of the newest order.
        return server.store.orders.last().items.first()["orderItemToken"].toString()
    }

    @Test
    fun guestConfirmsThePhoneNumberAndTheSurveyOpens() {
        val item = demoOrderItem()
        val order = server.store.orders.last()
        // p1 carries the order item token and p2 the value customer. last() takes the final
        // activity of the launch.
        val container = Launcher.launch("storefront://appUrl/delivery-survey?p1=$item&p2=customer", outDir = File("target/start-test")).last().activity
        val navController = Navigation.findNavController(container, R.id.fragmentContainer)
        idleUntil { navController.currentDestination?.id == R.id.orderVerification }
        assertEquals(R.id.orderVerification, navController.currentDestination?.id)
        val host = (container as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // single() fails if the host holds no verification dialog or more than one.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<OrderVerificationDialog>().single()
        val texts = Launcher.visibleTexts(dialog.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.contains("Verify your order"))

        val pin = dialog.requireView().findViewById<com.chaos.view.PinView>(R.id.pin)
        // 9999 does not match the order phone's ending of 0101, so the server refuses it.
        pin.setText("9999")
        dialog.requireView().findViewById<android.view.View>(R.id.confirm).performClick()
        val error = dialog.requireView().findViewById<android.widget.TextView>(R.id.error)
        // The error text is filled only after the server answers, so the test waits for it instead
        // of reading an empty view.
        idleUntil { error.text.isNotEmpty() }
        assertEquals("The digits do not match the order's phone number.", error.text.toString())
        // The refusal must leave the server's order unverified.
        assertFalse(order.phoneVerified)

        // 0101 matches the ending noted on demoOrderItem, so this confirm verifies the order and
        // lets navigation move on to the survey.
        pin.setText("0101")
        dialog.requireView().findViewById<android.view.View>(R.id.confirm).performClick()
        // Navigation to the survey happens only after the dialog closes with its result.
        idleUntil { navController.currentDestination?.id == R.id.orderSurveyFragment }
        assertTrue(order.phoneVerified)
        assertEquals(R.id.orderSurveyFragment, navController.currentDestination?.id)
        // the dialog handed the result back under the keys the survey's strategy listens to
        val result = dialog.lifecycleHelper.results["OrderVerificationDialog.Result"]
        assertEquals(true, result?.getBoolean("OrderVerificationDialog.Result.Verified"))
    }

    @Test
    fun anAlertErrorShowsItsTextOverTheDialog() {
        val item = demoOrderItem()
        val container = Launcher.launch("storefront://appUrl/delivery-survey?p1=$item&p2=customer", outDir = File("target/start-test")).last().activity
        val navController = Navigation.findNavController(container, R.id.fragmentContainer)
        idleUntil { navController.currentDestination?.id == R.id.orderVerification }
        val host = (container as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        val dialog = host.childFragmentManager.fragments.filterIsInstance<OrderVerificationDialog>().single()
        // an ALERT_FAILED answer (its text in the title, as the app's mappers send it) on the dialog's handler
        dialog.apiHandler.handleError(CustomErrorException(ErrorType.ALERT_FAILED, "", "Verification is closed for now."))
        // Written as a lambda, so each call reads the dialog's current visible texts rather than a
        // snapshot.
        val texts = { Launcher.visibleTexts(dialog.requireDialog().window!!.decorView) }
        idleUntil { texts().contains("Verification is closed for now.") }
        // The texts list is used as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(texts().toString(), texts().contains("Verification is closed for now."))
    }
}
