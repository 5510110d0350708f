/*
 * Sets the shared AnalyticsState by hand before each test: preferences named ANI, an AC mapper
 * with device id device-1, and an AniApiClient whose sent list collects each event's JSON text.
 * AniEventSender then writes through that state. The events arrive asynchronously, so sentEvents
 * waits for them before the assertions parse them.
 */
package app.analytics5

import android.content.Context
import app.analytics.events.AnalyticsState
import com.google.firebase.messaging.AC
import network.AniApiClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Ani tracker: each call becomes one event of the analytics client, in call order. */
@RunWith(RobolectricTestRunner::class)
class AniEventSenderTest {

    private lateinit var client: AniApiClient

    @Before
    fun setUpClient() {
        AnalyticsState.preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("ANI", Context.MODE_PRIVATE)
        AnalyticsState.mapper = AC("device-1")
        client = AniApiClient(AnalyticsState.mapper, emptyList())
        AnalyticsState.client = client
        // Set only after preferences, mapper and client have all been assigned.
        AnalyticsState.isInitialized = true
    }

    private fun sentEvents(count: Int): List<JSONObject> {
        // Waits up to 5000 ms, polling every 10 ms, until count events have been sent. On timeout
        // it returns whatever arrived, and the three-way destructuring below then fails if fewer
        // than three did.
        val deadline = System.currentTimeMillis() + 5000
        while (client.sent.size < count && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return client.sent.map { JSONObject(it) }
    }

    @Test
    fun cartLoginAndLogoutEventsCarryTheCustomerWhileSignedIn() {
        val sender = AniEventSender()

        // The arguments are product code P1, name, category, two prices, currency TRY and quantity
        // 2. The code and the quantity come out as one-element lists.
        sender.sendAddToCartEvent("P1", "Rose", "Flowers", 10.0, 12.0, "TRY", 2)
        // Signs in customer C9 with all three flags false.
        sender.sendLogin("C9", false, false, false)
        sender.sendLogOut()

        val (cart, login, logout) = sentEvents(3)
        assertEquals("CartEvent", cart.getString("EventName"))
        assertEquals("[P1]", cart.getString("ProductCodeList"))
        assertEquals("[2]", cart.getString("QuantityList"))
        assertEquals("device-1", cart.getString("DeviceIdentifier"))
        assertEquals("LoginEvent", login.getString("EventName"))
        assertEquals("C9", login.getString("CustomerIdentifier"))
        // The logout event still names the customer; only afterwards is the customer forgotten.
        assertEquals("LogoutEvent", logout.getString("EventName"))
        assertEquals("C9", logout.getString("CustomerIdentifier"))
        // Both the customer identifier held on the mapper and the stored preference are gone after
        // logout.
        assertNull(AnalyticsState.mapper.d)
        assertNull(AnalyticsState.preferences.getString("CUSTOMER_IDENTIFIER", null))
    }
}
