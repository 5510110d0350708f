package ui.reminder.giftdiary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import app.checkout.mapping.ArgumentsSupplier
import app.base2.DisposableViewModel

class GiftDiaryViewModel(private val reminderPostUseCase: ReminderPostUseCase, savedStateHandle: SavedStateHandle) : DisposableViewModel() {
    val args by lazy(ArgumentsSupplier(savedStateHandle, 5))
    val result = MutableLiveData<Result<Unit>?>()
}
