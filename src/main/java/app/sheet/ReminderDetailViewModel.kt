package app.sheet

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import api.request2.RequestFetcher
import api.request2.ResponseFetcher
import api.request2.SelectValueFetcher
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.shared.managers.AnalyticsManager
import java.io.Serializable

class ReminderDetailViewModel(
    val appBehaviour: AppBehaviour,
    val updateUseCase: RequestFetcher,
    val reminderPostUseCase: ReminderPostUseCase,
    val loadUseCase: SelectValueFetcher,
    val refreshUseCase: ResponseFetcher,
    val analyticsManager: AnalyticsManager,
    val context: Context,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    /**
     * Built from SavedStateHandle with the same keys and defaults as fromBundle. An absent key
     * yields false or null, but a present key holding null for a boolean throws.
     */
    val args = ReminderDetailFragmentArgs(
        if (savedStateHandle.contains("isUpdate")) {
            savedStateHandle.get<Any?>("isUpdate") as Boolean?
                ?: throw IllegalArgumentException("Argument \"isUpdate\" of type boolean does not support null values")
        } else {
            false
        },
        if (savedStateHandle.contains("reminder")) {
            // Checked before reading, so an unsupported type fails even when the stored value is
            // null.
            if (!Parcelable::class.java.isAssignableFrom(ReminderModel::class.java) && !Serializable::class.java.isAssignableFrom(ReminderModel::class.java)) {
                throw UnsupportedOperationException(ReminderModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            savedStateHandle.get<Any?>("reminder") as ReminderModel?
        } else {
            null
        },
        if (savedStateHandle.contains("isFromOrder")) {
            savedStateHandle.get<Any?>("isFromOrder") as Boolean?
                ?: throw IllegalArgumentException("Argument \"isFromOrder\" of type boolean does not support null values")
        } else {
            false
        }
    )

    val mutableState: MutableLiveData<State?> = MutableLiveData()
    /**
     * The same object as mutableState, so holders of state can also write to it.
     */
    val state = mutableState

    val mutableEvents: MutableLiveData<Any?> = MutableLiveData()
    val events = mutableEvents.distinctUntilChanged()
}
