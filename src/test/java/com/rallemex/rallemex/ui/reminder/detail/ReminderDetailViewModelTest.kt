/*
 * Checks the days-before choices that the reminder detail view model offers for several
 * remindDaysAgo values. daysOffered fetches the real general settings from the test shop server,
 * replaces only remindDaysAgo, and pushes the result into a fresh AppBehaviour. It then builds the
 * view model with its four reminder use cases, loads the reminder settings and waits for the first
 * list on reminderSettings. A value of 3 yields keys 1 to 3, while null and 0 both fall back to 1
 * to 5.
 */
package com.rallemex.rallemex.ui.reminder.detail

import android.os.Looper
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.reminder.ReminderDeleteUseCase
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.network.usecases.reminder.ReminderPutUseCase
import com.rallemex.rallemex.network.usecases.reminder.ReminderTypesUseCase
import com.rallemex.shared.managers.AnalyticsManager
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/**
 * The reminder detail's "days before" choices run from 1 to the general settings' remindDaysAgo,
 * and from 1 to 5 when the setting is missing or below 1.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderDetailViewModelTest {
    @get:Rule val shop = ShopServerRule()

    /**
     * Builds everything afresh on each call, so the three checks in the test share nothing but the
     * server.
     */
    private fun daysOffered(remindDaysAgo: Int?): List<KeyValue>? {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi()) as CSApi
        val appBehaviour = AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build()))
        val analytics = AnalyticsManager(emptyMap())
        val settings = api.getGeneralSettings().blockingFirst().result
        // copy keeps every other setting as the server sent it and overrides only remindDaysAgo,
        // so each check isolates that one field.
        appBehaviour.generalSettings.accept(settings.copy(settings = settings.settings.copy(remindDaysAgo = remindDaysAgo)))
        val viewModel = ReminderDetailViewModel(
            appBehaviour, analytics,
            ReminderPutUseCase(api, ApiHandler(), appBehaviour),
            ReminderPostUseCase(api, ApiHandler(), appBehaviour, analytics),
            ReminderTypesUseCase(api, ApiHandler()),
            ReminderDeleteUseCase(api, ApiHandler(), appBehaviour)
        )
        var offered: List<KeyValue>? = null
        // Captures the emitted list. The wait below stops as soon as it is set, and returns null
        // after ten seconds without one.
        viewModel.reminderSettings.observeForever { offered = it }
        viewModel.loadReminderSettings()
        val end = System.currentTimeMillis() + 10_000
        while (offered == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return offered
    }

    @Test fun theDaysBeforeChoicesFollowTheSettings() {
        // Each KeyValue pairs a day number with the same number as text, so 3 gives the pairs
        // 1/"1", 2/"2" and 3/"3".
        assertEquals(listOf(KeyValue(1, "1"), KeyValue(2, "2"), KeyValue(3, "3")), daysOffered(3))
        assertEquals((1..5).map { KeyValue(it, it.toString()) }, daysOffered(null))
        assertEquals((1..5).map { KeyValue(it, it.toString()) }, daysOffered(0))
    }
}
