/*
 * Logs the demo customer into the test shop server and builds a notifications view model on that
 * authorised client. It then checks that a seeded notification is listed, and that deleting it
 * empties the server's own list. The interceptor reads the mutable token on every request, so
 * login must finish before the view model makes any call. Both fetch and the delete step pump the
 * Robolectric main looper until their LiveData emits or ten seconds pass.
 */
package com.rallemex.rallemex.ui.notifications

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.Notification
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.notifications.NotificationsDeleteUseCase
import com.rallemex.rallemex.network.usecases.notifications.NotificationsGetUseCase
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** The notifications screen's list: the user's notification shows, and its delete removes it, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    @get:Rule val shop = ShopServerRule()
    /**
     * Starts empty, so the login request itself goes out with a blank Authorization header. The
     * interceptor reads this field when each request is sent, so assigning it after login
     * authorises every later call.
     */
    private var token = ""
    private lateinit var api: ApiService
    private lateinit var viewModel: NotificationsViewModel

    @Before fun start() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "notif-basket").build())
        }.build()
        // The factory's result is cast to ApiService, and a type that does not match fails here
        // with a ClassCastException.
        api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi()) as ApiService
        // blockingFirst waits for the login response, and the !! fails setup at once if the
        // response carries no auth block.
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        viewModel = NotificationsViewModel(NotificationsGetUseCase(api, ApiHandler()), NotificationsDeleteUseCase(api, ApiHandler()))
    }

    /**
     * Observes notificationsEvent, triggers a fetch and spins until the first emission, then
     * returns it. If nothing arrives within ten seconds, list!! throws, so a hang surfaces as a
     * NullPointerException rather than as a wrong assertion.
     */
    private fun fetch(): List<Notification> {
        var list: List<Notification>? = null
        val observer = androidx.lifecycle.Observer<List<Notification>> { list = it }
        viewModel.notificationsEvent.observeForever(observer)
        viewModel.fetchNotifications("")
        val end = System.currentTimeMillis() + 10_000
        while (list == null && System.currentTimeMillis() < end) {
            // Idling the main looper delivers LiveData values posted from background threads, and
            // the short sleep gives the network call time to finish between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Removing the observer stops later emissions from writing into this call's local
        // variable.
        viewModel.notificationsEvent.removeObserver(observer)
        return list!!
    }

    @Test fun theUsersNotificationShowsAndItsDeleteRemovesIt() {
        val user = shop.server.store.users.first { it.email == "demo@shop.example" }
        user.notifications.clear() // the seed gives the demo customer a campaign notification
        // The delete below is driven by templateIdentifier, which is the string 9001, while id is
        // the number 9001.
        user.notifications.add(shopserver.obj("id" to 9001L, "templateIdentifier" to "9001", "title" to "Order 1", "message" to "Your order is being prepared.", "date" to "2026-12-15", "isRead" to false))
        val notifications = fetch()
        // A single entry shows the clear above took effect and the server returned nothing else.
        assertEquals(listOf("9001"), notifications.map { it.templateIdentifier })

        var message: String? = null
        // This observer is never removed, and the view model lives only for this test.
        viewModel.deleteMessageEvent.observeForever { message = it }
        viewModel.deleteNotification("", notifications[0].templateIdentifier)
        val end = System.currentTimeMillis() + 10_000
        while (message == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Deleted.", message)
        // Checks the server's store itself rather than the view model, so the delete must have
        // reached the server.
        assertEquals(0, user.notifications.size)
    }
}
