/*
 * Runs SelectValueFetcher against the shop server that ShopServerRule starts for each test, and
 * compares its output with the reminder types that server stores.
 */
package api.request2

import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServerRule

/** The reminder form's type choices: the shop's reminder types arrive as unselected select values. */
@RunWith(RobolectricTestRunner::class)
class SelectValueFetcherTest {
    @get:Rule val shop = ShopServerRule(trampoline = true)

    @Test fun theShopsReminderTypesBecomeUnselectedChoices() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())

        val values = SelectValueFetcher(api, ApiHandler()).execute(Unit).blockingFirst()

        // The order matters: each stored type's name must appear as a value at the same position.
        assertEquals(shop.server.store.reminderTypes.map { it["name"] }, values.map { it.value })
        // distinct() collapses the flags to a single entry, so this holds only when every returned
        // value is unselected and at least one came back.
        assertEquals(listOf(false), values.map { it.isSelected }.distinct())
    }
}
