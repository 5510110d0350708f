/*
 * Backs the reminder detail screen. It rebuilds the navigation arguments from SavedStateHandle and
 * loads the special-day types and customer details into the state LiveData. It then posts, updates
 * or deletes a reminder. A successful request emits a ShowToastAndPopBack event on events, and a
 * failed one emits nothing. save() does nothing until get() has filled the state, and every
 * subscription is registered through addDisposable.
 */
package app.sheet

import com.rallemex.rallemex.R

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
import java.util.Optional
import app.model6.AccountInfoModel
import app.model6.ReminderDate
import app.model6.ReminderPutModel
import com.rallemex.data.models.SelectValue
import com.seltavel.codex.models.ReminderPostModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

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
     * This mirrors fromBundle but reads from SavedStateHandle. A boolean key that is present but
     * holds null throws IllegalArgumentException, while an absent key gives false.
     */
    val args = ReminderDetailFragmentArgs(
        if (savedStateHandle.contains("isUpdate")) {
            savedStateHandle.get<Any?>("isUpdate") as Boolean?
                ?: throw IllegalArgumentException("Argument \"isUpdate\" of type boolean does not support null values")
        } else {
            false
        },
        if (savedStateHandle.contains("reminder")) {
            // This test depends only on ReminderModel's class, so the outcome is the same for
            // every stored reminder.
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
     * state is the same LiveData object as mutableState, not a read-only copy.
     */
    val state = mutableState

    val mutableEvents: MutableLiveData<Any?> = MutableLiveData()
    val events = mutableEvents.distinctUntilChanged()

    /**
     * Loads the special day types together with the customer's phone and name; the reminder
     * being updated (if any) fills the state in their place and marks its type as selected.
     */
    fun get() {
        val reminder = args.reminder
        // combineLatest emits a new State each time the type list emits, always paired with the
        // first customer value. Each emission replaces the current state.
        addDisposable(
            Observable.combineLatest(
                loadUseCase.execute(Unit),
                appBehaviour.customerInfo.take(1),
                BiFunction<List<SelectValue>, Optional<AccountInfoModel>, State> { types, info ->
                    val customer = info.orElse(null)
                    // This mutates the loaded types in place, so only the type whose key equals
                    // the reminder's specialDayId is selected. With no reminder, the flags stay as
                    // loaded.
                    reminder?.let { r -> types.forEach { it.isSelected = it.key == r.specialDayId } }
                    // Fields from the reminder take priority over the customer's. phoneCountryId
                    // falls back to 0, and the phone and name fall back to an empty string.
                    State(
                        types = types,
                        phoneNumber = reminder?.phoneNumber ?: customer?.phone.orEmpty(),
                        phoneCountryId = reminder?.phoneCountryId ?: customer?.phoneCountryId ?: 0,
                        // the reminder's day shown as the month-day sheet names it (monthNames: index = month)
                        selectedDate = reminder?.let { ReminderDate(it.day, it.day.toString(), it.month,
                            context.resources.getStringArray(R.array.monthNames).getOrElse(it.month) { "" }) },
                        nameAndSurname = reminder?.name ?: customer?.name.orEmpty()
                    )
                }
            ).subscribe({ mutableState.value = it }, { })
        )
    }

    /** The email/SMS choice that save() sends; the screen sets it when its box changes. */
    var isSendSmsOrEmail = args.reminder?.isSendEmailOrSms ?: true

    /** Posts the reminder in the state, or updates the one the screen was opened with. */
    fun save() {
        // Until get() has delivered a state, save returns without sending anything.
        val current = state.value ?: return
        // day and month are null when no date is selected. reminderType is the key of the first
        // selected type, or null if none is selected.
        val post = ReminderPostModel(
            day = current.selectedDate?.day,
            month = current.selectedDate?.month,
            name = current.nameAndSurname,
            phoneNumber = current.phoneNumber,
            isSendSmsOrEmail = isSendSmsOrEmail,
            reminderType = current.types.firstOrNull { it.isSelected }?.key,
            phoneCountryId = current.phoneCountryId
        )
        val reminder = args.reminder
        // An update needs both the flag and a reminder. If isUpdate is set but the reminder is
        // null, the code falls through to creating a new reminder.
        if (args.isUpdate && reminder != null) {
            addDisposable(
                updateUseCase.execute(ReminderPutModel(reminder.id, post))
                    .subscribe({ mutableEvents.value = ShowToastAndPopBack(it.successMessage) }, { })
            )
        } else {
            // Here only isFromOrder chooses ORDER_DETAIL over REMINDERS; the reminder's order
            // token plays no part. orEmpty turns a null success message into a String.
            addDisposable(
                reminderPostUseCase.execute(
                    ReminderPostUseCase.Request(post, if (args.isFromOrder) ReminderPostUseCase.PageType.ORDER_DETAIL else ReminderPostUseCase.PageType.REMINDERS)
                ).subscribe({ mutableEvents.value = ShowToastAndPopBack(it.successMessage.orEmpty()) }, { })
            )
        }
    }

    /** Deletes [reminder]; nothing happens without one. */
    fun delete(reminder: ReminderModel?) {
        reminder ?: return
        // The delete request is keyed by the reminder's id, and success pops the screen with the
        // returned message.
        addDisposable(
            refreshUseCase.deleteReminder(reminder.id)
                .subscribe({ mutableEvents.value = ShowToastAndPopBack(it.successMessage) }, { })
        )
    }
}
