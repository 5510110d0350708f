/*
 * Backs a reminder detail screen: it loads reminder types, the customer's phone and a range of
 * days-before options, and it creates, updates or deletes a reminder. Each load or action
 * subscribes to a use case or an appBehaviour stream, registers the subscription through attach,
 * and delivers its result through a private holder exposed as single-event LiveData. Create,
 * update and delete all report into the same submitResult, so one observer handles the outcome of
 * any submit.
 */
package com.rallemex.rallemex.ui.reminder.detail

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.reminder.ReminderDeleteUseCase
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.network.usecases.reminder.ReminderPutUseCase
import com.rallemex.rallemex.network.usecases.reminder.ReminderTypesUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.KeyValue
import com.rallemex.data.models.SuccessMessageModel
import com.seltavel.codex.models.ReminderDate
import com.seltavel.codex.models.ReminderDeleteResponse
import com.seltavel.codex.models.ReminderPostModel
import com.seltavel.codex.models.ReminderPutModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.LiveDataHolder
import kotlin.Pair as ValuePair

class ReminderDetailViewModel(
    private val appBehaviour: AppBehaviour,
    private val analyticsManager: AnalyticsManager,
    private val reminderPutUseCase: ReminderPutUseCase,
    private val reminderPostUseCase: ReminderPostUseCase,
    private val reminderTypesUseCase: ReminderTypesUseCase,
    private val reminderDeleteUseCase: ReminderDeleteUseCase
) : CSViewModel() {

    private val reminderTypesSource = LiveDataHolder<List<KeyValue>>()
    val reminderTypes = reminderTypesSource.toSingleEvent()

    private val submitResultSource = LiveDataHolder<String?>()
    val submitResult = submitResultSource.toSingleEvent()

    private val customerInfoSource = LiveDataHolder<ValuePair<Int, String>>()
    val customerInfo = customerInfoSource.toSingleEvent()

    fun deleteReminder(reminderId: Int) {
        attach(
            reminderDeleteUseCase.execute(reminderId) {
                // The user property is sent only when the delete response reports that no active
                // reminder is left.
                if (!it.hasActiveReminder) {
                    analyticsManager.sendUserProperty("has_active_reminder_service")
                }
                submitResultSource.setThreadingValue(it.successMessage)
            }
        )
    }

    fun loadCustomerInfo() {
        val disposable = appBehaviour.customerInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { customerInfoOpt ->
                customerInfoOpt.ifPresent {
                    // This emits only when customer info is present. A missing country id becomes
                    // 0 and a missing phone becomes an empty string.
                    customerInfoSource.setThreadingValue(ValuePair(it.phoneCountryId ?: 0, it.phone ?: ""))
                }
            }
        attach(disposable)
    }

    private val settingsSource = LiveDataHolder<List<KeyValue>>()
    val reminderSettings = settingsSource.toSingleEvent()

    fun loadReminderSettings() {
        attach(appBehaviour.generalSettings
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // falls back to 5 days when the setting is missing or below 1
                val remindDaysAgo = it.settings.remindDaysAgo
                // For example, remindDaysAgo 3 gives 1..3, while null, 0 or -2 all give 1..5.
                val range = 1..(if (remindDaysAgo == null || remindDaysAgo >= 1) {
                    it.settings.remindDaysAgo ?: 5
                } else {
                    5
                })
                // Each option keeps the day count as its key and its decimal text as the label,
                // for example KeyValue(3, "3").
                settingsSource.setThreadingValue(range.toList().map { item -> KeyValue(item, item.toString()) })
            }
        )
    }

    fun loadReminderTypes() {
        attach(
            reminderTypesUseCase.execute(Unit) {
                // Reminder types are passed on as key/value pairs in the order the use case
                // returns them.
                reminderTypesSource.setThreadingValue(it.map { type -> KeyValue(type.key, type.value) })
            }
        )
    }

    /**
     * isUpdate chooses between updating reminder id through the put use case and creating a new
     * reminder through the post use case. The id is read only on the update path.
     */
    fun saveReminder(
        id: Int,
        selectedName: String,
        selectedPhone: String,
        selectedReminderType: KeyValue,
        selectedDate: ReminderDate,
        isActive: Boolean,
        isUpdate: Boolean,
        note: String?,
        selectedDaysBefore: Int
    ) {
        // Only the day and month are taken from the date.
        val reminderPost = ReminderPostModel(
            day = selectedDate.day,
            month = selectedDate.month,
            name = selectedName,
            phoneNumber = selectedPhone,
            isSendSmsOrEmail = isActive,
            reminderType = selectedReminderType.key,
            reminderDescription = note
        )
        if (isUpdate) {
            attach(
                reminderPutUseCase.execute(ReminderPutModel(id, reminderPost)) {
                    submitResultSource.setThreadingValue(it.successMessage)
                }
            )
        } else {
            attach(
                reminderPostUseCase.execute(ReminderPostUseCase.Request(reminderPost, ReminderPostUseCase.PageType.REMINDERS)) {
                    // Only creation sends the active-reminder property and logs the event. The
                    // type label becomes the event label and day/month becomes the action, so day
                    // 7 and month 3 give "7/3".
                    analyticsManager.sendUserProperty("has_active_reminder_service")
                    analyticsManager.logReminderCreated(
                        eventLabel = selectedReminderType.value,
                        eventAction = "${selectedDate.day}/${selectedDate.month}",
                        eventValue = selectedName
                    )
                    // Both paths publish the response's successMessage, which submitResult types
                    // as nullable.
                    submitResultSource.setThreadingValue(it.successMessage)
                }
            )
        }
    }
}
