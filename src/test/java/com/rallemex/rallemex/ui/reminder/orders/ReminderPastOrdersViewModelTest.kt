/*
 * Runs ReminderPastOrdersViewModel against a java.lang.reflect.Proxy of CSApi that answers only
 * getReminderOrderItems and returns one past order. Any other method fails. AppBehaviour is given
 * a resources model whose fifth text is the page's information text. get(false) requests page 1,
 * and the test checks the order token, that text and that reminderAdded is false.
 */
package com.rallemex.rallemex.ui.reminder.orders

import android.os.Looper
import api.ApiService
import api.retry.ReminderPageUseCase
import app.local.LocalRepoImp
import app.model6.ReminderOrdersModel
import app.model6.ResourcesViewModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.shared.managers.AnalyticsManager
import com.seltavel.codex.models.ReminderOrderItem
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The past orders screen lists the first page of past orders under the resources' information text. */
@RunWith(RobolectricTestRunner::class)
class ReminderPastOrdersViewModelTest {

    @Test
    fun firstPageOfPastOrdersShowsWithTheInformationText() {
        val order = ReminderOrderItem(Date(0), "", "op-1", "P1", "/p1", "Gül buketi", "Ayşe", "Doğum günü", 3)
        val api = Proxy.newProxyInstance(CSApi::class.java.classLoader, arrayOf(CSApi::class.java)) { _, method, args ->
            if (method.name != "getReminderOrderItems") throw UnsupportedOperationException(method.name)
            // The first argument must be 1, the page that get(false) requests.
            assertEquals(1, args[0])
            // Observable.just hands the view model one response at once, holding the single order
            // built above.
            Observable.just(ApiResponse(ReminderOrdersModel(true, listOf(order), 1, 10)))
        } as CSApi
        val appBehaviour = AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build()))
        // The last string is the one the state should expose as reminderPageInformationText.
        appBehaviour.resources.accept(ResourcesViewModel("Nereye", "Ara", null, "Hatırlatmalar", "Geçmiş siparişleriniz"))
        val viewModel = ReminderPastOrdersViewModel(
            ReminderPageUseCase(api as ApiService, ApiHandler()),
            ReminderPostUseCase(api, ApiHandler(), appBehaviour, AnalyticsManager(emptyMap())),
            appBehaviour
        )
        // An active observer keeps pastOrders live while the loop below polls its value.
        viewModel.pastOrders.observeForever { }

        viewModel.get(false)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.pastOrders.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = viewModel.pastOrders.value!!
        assertEquals(listOf("op-1"), state.orders.map { it.orderProductToken })
        assertEquals("Geçmiş siparişleriniz", state.reminderPageInformationText)
        // No reminder has been posted in this test, so reminderAdded is expected to be false.
        assertFalse(state.reminderAdded)
    }
}
