/*
 * Calls ConfigLambda(13) on two mutable event maps, after seeding the stored switch status and the
 * cart's region list. One map has an empty main selection and no region or channel; the other has
 * every key filled.
 */
package app.analytics4

import app.preferences.PreferenceProvider
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CartUtils

/** The analytics event enrichment: main selection, region ids and channel. */
@RunWith(RobolectricTestRunner::class)
class ConfigLambdaTest {

    @Test
    fun enrichmentFillsOnlyMissingSelectionAndRegionsAndAlwaysSetsTheChannel() {
        // The application's own storage, as the app reads it.
        PreferenceProvider.store().putRaw(Int::class, "SwitchStatus", 2)
        // The region string has spaces and a trailing comma. It comes out as exactly the ids 3 and
        // 7, with blanks dropped.
        CartUtils.setRegionList(" 3, 7, ")

        val empty = mutableMapOf<String, JsonElement>("main_selection" to JsonPrimitive(""))
        ConfigLambda(13).invoke(empty)
        // With SwitchStatus 2 stored, the empty selection is filled as marketplace.
        assertEquals(JsonPrimitive("marketplace"), empty["main_selection"])
        assertEquals(JsonArray(listOf(JsonPrimitive("3"), JsonPrimitive("7"))), empty["region_id"])
        // The channel is 5 in both maps; in the filled map it overwrites the 1.
        assertEquals(JsonPrimitive(5), empty["channel"])

        val filled = mutableMapOf<String, JsonElement>(
            "main_selection" to JsonPrimitive("gift"),
            "region_id" to JsonPrimitive("north"),
            "channel" to JsonPrimitive(1),
        )
        ConfigLambda(13).invoke(filled)
        // Existing values are left as they were, even a region_id that is a plain string rather
        // than an array.
        assertEquals(JsonPrimitive("gift"), filled["main_selection"])
        assertEquals(JsonPrimitive("north"), filled["region_id"])
        assertEquals(JsonPrimitive(5), filled["channel"])
    }
}
