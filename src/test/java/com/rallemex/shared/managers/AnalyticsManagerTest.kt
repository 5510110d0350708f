/*
 * Checks that AnalyticsManager forwards each call to every tracker in its provider map, skipping a
 * provider mapped to null, and that event names pass through the tracker's normalize.
 * RecordingTracker turns each call into a string, so both trackers can be compared with one
 * expected list.
 */
package com.rallemex.shared.managers

import app.analytics4.AbstractAnalyticsTracker
import com.rallemex.shared.managers.model.AnalyticsIvrPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {

    private class RecordingTracker : AbstractAnalyticsTracker() {
        val events = mutableListOf<String>()

        override fun sendIvrClick(page: AnalyticsIvrPage) {
            events.add("ivr:$page")
        }

        override fun sendEvent(event: String, key: String?, value: String?, checkPoint: Long?) {
            // normalize comes from AbstractAnalyticsTracker. The expected list shows it
            // lowercasing, folding Ö and ü to o and u, and turning the space into an underscore,
            // while key and value pass unchanged and the Int 42 arrives as the string 42.
            events.add(normalize(event) + ":" + key + ":" + value)
        }
    }

    @Test
    fun eventsReachEveryProviderAndNamesAreNormalized() {
        val firebase = RecordingTracker()
        val segment = RecordingTracker()
        val manager = AnalyticsManager(
            mapOf(
                AnalyticsManager.Provider.FirebaseAnalytics to firebase,
                AnalyticsManager.Provider.Ani to null,
                AnalyticsManager.Provider.Segment to segment,
            )
        )

        manager.trackIvrPage(AnalyticsIvrPage.Account)
        manager.sendEvent("Özel Gün", "Brand", 42)

        val expected = listOf("ivr:Account", "ozel_gun:Brand:42")
        assertEquals(expected, firebase.events)
        assertEquals(expected, segment.events)
    }
}
