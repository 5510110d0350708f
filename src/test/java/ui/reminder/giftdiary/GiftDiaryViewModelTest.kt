/*
 * Drives GiftDiaryViewModel.addReminder against a CSApi built as a reflection proxy, so the only
 * network call it may make is reminderPost, which records its argument and answers with a fixed
 * ReminderModel. The view model gets its item and page type from a SavedStateHandle and sends the
 * request through a real ReminderPostUseCase. The answer arrives asynchronously, so the test pumps
 * the Robolectric main looper until result is set, then checks the posted request and the
 * published message.
 */
package ui.reminder.giftdiary

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.local.LocalRepoImp
import app.model6.AvailableReminderItem
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowParams
import com.rallemex.shared.managers.AnalyticsManager
import com.seltavel.codex.models.ReminderModel
import com.seltavel.codex.models.ReminderPostModel
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gift diary sheet's add button saves a reminder for the offered delivery day and shows the answer's message. */
@RunWith(RobolectricTestRunner::class)
class GiftDiaryViewModelTest {

    @Test
    fun addReminderPostsTheOfferedDayAndReportsTheSuccessMessage() {
        val posted = mutableListOf<ReminderPostModel>()
        // Any CSApi method other than reminderPost throws, so an unexpected extra call made by the
        // use case fails the test instead of returning null.
        val api = Proxy.newProxyInstance(CSApi::class.java.classLoader, arrayOf(CSApi::class.java)) { _, method, args ->
            if (method.name != "reminderPost") throw UnsupportedOperationException(method.name)
            // Each request is kept so the test can check both that exactly one post happened and
            // what it carried.
            posted += args[0] as ReminderPostModel
            // Only the successMessage of this answer is asserted: the view model is expected to
            // publish it in result.
            Observable.just(ApiResponse(ReminderModel(7, 14, 2, "", "Ayşe", "", 3, true, 5, "Sevgililer Günü", 1, successMessage = "Hatırlatma eklendi")))
        } as CSApi
        val appBehaviour = AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build()))
        val item = AvailableReminderItem("Hatırlat", "Başlık", "Alt başlık", "Gül buketi", "Açıklama", "14 Şubat", "", "op-1", 14, 2, 5, "Ayşe")
        // Seeds the saved state under "params" with the item and the THANKS page type, the way the
        // sheet would be opened.
        val handle = SavedStateHandle(mapOf("params" to GiftDiaryFlowParams(item, ReminderPostUseCase.PageType.THANKS)))
        val viewModel = GiftDiaryViewModel(ReminderPostUseCase(api, ApiHandler(), appBehaviour, AnalyticsManager(emptyMap())), handle)

        viewModel.addReminder()
        // The wait is capped at 10_000 ms. Each pass idles the main looper so posted callbacks
        // run, then sleeps 20 ms to let background work move on. If time runs out, the last
        // assertion fails on a null result.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.result.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(1, posted.size)
        // The item was built with 14, 2 and 5 in its day, month and reminder type positions, so
        // the request must carry them unchanged.
        assertEquals(listOf(14, 2, 5), listOf(posted[0].day, posted[0].month, posted[0].reminderType))
        assertEquals("Ayşe", posted[0].name)
        assertEquals("op-1", posted[0].orderProductToken)
        assertEquals("Hatırlatma eklendi", viewModel.result.value)
    }
}
