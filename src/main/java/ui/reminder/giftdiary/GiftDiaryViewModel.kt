package ui.reminder.giftdiary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import app.checkout.mapping.ArgumentsSupplier
import app.base2.DisposableViewModel
import com.seltavel.codex.models.ReminderPostModel

class GiftDiaryViewModel(private val reminderPostUseCase: ReminderPostUseCase, savedStateHandle: SavedStateHandle) : DisposableViewModel() {
    val args by lazy(ArgumentsSupplier(savedStateHandle, 5))

    /** The success message of the added reminder. */
    val result = MutableLiveData<String>()

    /** Adds the reminder the sheet offers, for its delivery day and month, from the page it was opened on. */
    fun addReminder() {
        val params = (args as GiftDiaryFlowSheetArgs).params
        val item = params.availableReminderItem
        val post = ReminderPostModel(
            day = item.wantedDeliveryDay,
            month = item.wantedDeliveryMonth,
            name = item.receiverName,
            reminderType = item.sendingReasonId,
            orderProductToken = item.id
        )
        addDisposable(
            reminderPostUseCase.execute(ReminderPostUseCase.Request(post, params.pageType)) {
                result.value = it.successMessage.orEmpty()
            }
        )
    }
}
