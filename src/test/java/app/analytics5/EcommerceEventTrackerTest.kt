/*
 * Checks EcommerceEventTracker through the events recorded in Adjust.trackedEvents, which is
 * cleared before each test so each test sees only its own events. The tracker reads its sign-in
 * state from a LocalRepoImp over the application's storage. It is called once through
 * AnalyticsManager, registered under the AdjustEvent provider, and once directly.
 */
package app.analytics5

import app.local.LocalRepoImp
import app.local.LocalStorage
import com.adjust.sdk.Adjust
import com.rallemex.data.local.LocalKeys
import com.rallemex.shared.managers.AnalyticsManager
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Adjust tracker: events with their tokens, common parameters and Turkish-free categories. */
@RunWith(RobolectricTestRunner::class)
class EcommerceEventTrackerTest {

    private val storage: LocalStorage =
        LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())

    @Before
    fun clearEvents() {
        Adjust.trackedEvents.clear()
    }

    @Test
    fun loginGoesToAdjustWithTheFirstSetFlagAndTheUserOnlyOnceSignedIn() {
        val manager = AnalyticsManager(mapOf(AnalyticsManager.Provider.AdjustEvent to EcommerceEventTracker(storage)))

        // The first login happens with no token stored, using the flags true, true, false.
        manager.trackLogin("C1", true, true, false)
        // Storing a token and a CustomerIdentifier makes the next event count as signed in, so
        // that event carries user_id.
        storage.set(String::class, LocalKeys.TOKEN, "token")
        storage.putRaw(String::class, "CustomerIdentifier", "C1")
        manager.trackLogin("C1", true, false, true)

        // Destructuring takes the first two events, in the order they were tracked.
        val (before, after) = Adjust.trackedEvents
        assertEquals("8nqtt8", before.eventToken)
        // The login type follows the flags: true, true, false gives facebook, and true, false,
        // true below gives auto.
        assertEquals("facebook", before.partnerParameters["login_type"])
        assertEquals("6.9.0", before.callbackParameters["app_version"])
        assertFalse(before.callbackParameters.containsKey("user_id"))
        assertEquals("auto", after.partnerParameters["login_type"])
        assertEquals("C1", after.callbackParameters["user_id"])
    }

    @Test
    fun addToCartSendsTheCategoryWithoutTurkishLettersAndSkipsMissingValues() {
        // The currency is null, and the category contains the letters Ç, Ş and ş.
        EcommerceEventTracker(storage).sendAddToCartEvent("P1", "Gül", "Çiçek Şişesi", 10.0, 12.5, null, 2)

        val event = Adjust.trackedEvents.single()
        assertEquals("dntu90", event.eventToken)
        assertEquals("Cicek Sisesi", event.partnerParameters["product_category"])
        assertEquals("2", event.partnerParameters["quantity"])
        // The second price, 12.5, is sent as total_price, and quantity 2 is sent as the string 2.
        assertEquals("12.5", event.partnerParameters["total_price"])
        // A null currency is left out entirely rather than sent empty.
        assertFalse(event.partnerParameters.containsKey("currency"))
    }
}
