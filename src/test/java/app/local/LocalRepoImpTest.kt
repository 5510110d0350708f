/*
 * Runs one LocalRepoImp over the Robolectric application's preferences, through its LocalStorage
 * interface and with a default Moshi. The single test walks through the token lifecycle, typed
 * values addressed both by LocalKeys and by raw names, JSON lists, and clear. It does these in
 * that order because each step reads what the earlier ones stored.
 */
package app.local

import com.rallemex.data.local.LocalKeys
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's stored preferences: the session token, plain values and lists kept as JSON. */
@RunWith(RobolectricTestRunner::class)
class LocalRepoImpTest {

    private val storage: LocalStorage =
        LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())

    @Test
    fun valuesAndListsSurviveARoundTripAndTheTokenDecidesReadiness() {
        // Each Robolectric test starts with empty preferences, so with no token yet the storage is
        // not ready.
        assertFalse(storage.isReady())
        val changed = ArrayList<LocalKeys>()
        storage.addListener { key: LocalKeys -> changed.add(key) }

        storage.set(String::class, LocalKeys.TOKEN, "abc123")
        assertTrue(storage.isReady())
        assertEquals("abc123", storage.getOrDefault(String::class, "Token", null))
        // Both names of the token key are one preference; listeners hear the first name.
        assertEquals(listOf(LocalKeys.CS_API_TOKEN), changed)

        // The value is written under the raw name "SwitchStatus". Replacing it through
        // CS_SWITCH_STATUS returns the old 2, which shows that this key stores under that name.
        storage.putRaw(Int::class, "SwitchStatus", 2)
        assertEquals(2, storage.replace(Int::class, LocalKeys.CS_SWITCH_STATUS, 1))
        assertFalse(storage.setIfAbsent(Int::class, LocalKeys.CS_SWITCH_STATUS, 2))
        assertTrue(storage.setIfAbsent(Int::class, LocalKeys.CS_SWITCH_STATUS, 3))
        assertEquals(3, storage.getOrDefault(Int::class, "SwitchStatus", 1))

        storage.putList(String::class.java, LocalKeys.CS_CUSTOMIZE_LAST_IMAGE, listOf("a.png", "b.png"))
        assertEquals(listOf("a.png", "b.png"), storage.getList(String::class.java, LocalKeys.CS_CUSTOMIZE_LAST_IMAGE))
        // A key that was never written gives null, not an empty list.
        assertNull(storage.getList(String::class.java, LocalKeys.CS_SEARCH_HISTORY))

        // Setting null clears the token, and readiness goes with it.
        storage.set(String::class, LocalKeys.TOKEN, null)
        assertFalse(storage.isReady())
        storage.clear()
        // After clear, the default 1 comes back.
        assertEquals(1, storage.getOrDefault(Int::class, "SwitchStatus", 1))
    }
}
