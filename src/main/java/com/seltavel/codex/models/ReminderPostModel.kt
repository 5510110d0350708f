package com.seltavel.codex.models

import java.util.Calendar

/**
 * Represent the model that will be fired when a user creates a
 * new reminder
 * @property day the day the user wants to be notified
 * @property month the month the user wants to be notified
 * @property name the receiver name
 * @property phoneNumber the phone number for the reminder
 * @property isSendSmsOrEmail whether the reminder is sent by SMS or e-mail
 */
data class ReminderPostModel(
    /*
    * The day the customer will get the reminder
     */
    val day: Int? = null,
    /*
    * The month the customer will get the reminder
     */
    val month: Int? = null,
    /*
    * The receiver name
     */
    val name: String? = null,
    /*
    * The phone number
     */
    var phoneNumber: String? = null,

    val isSendSmsOrEmail: Boolean? = null,
    /*
    * The reminder type (the sending reason id)
     */
    val reminderType: Int? = null,
    /*
    * The description of the sending reason
     */
    val reminderDescription: String? = null,

    /*
    * The phoneCountryId (the country which the [phoneNumber] belong to)
     */
    val phoneCountryId: Int? = null,
    /*
    * Token of the ordered product
     */
    val orderProductToken: String? = null
) {
    companion object {
        /**
         * Day and month are copied as given. Phone number, sending channel, description and phone
         * country stay null.
         */
        fun fromAvailableItem(reminder: AvailableReminderItem) : ReminderPostModel {
            return ReminderPostModel(
                day = reminder.wantedDeliveryDay,
                month = reminder.wantedDeliveryMonth,
                name = reminder.receiverName,
                phoneNumber = null,
                isSendSmsOrEmail = null,
                reminderType = reminder.sendingReasonId,
                reminderDescription = null,
                orderProductToken = reminder.id
            )
        }

        /**
         * Builds a post model from an existing order, taking the day and month from its delivery
         * date.
         */
        fun fromOrderItem(reminder: ReminderOrderItem) : ReminderPostModel {
            val date = reminder.deliveryDate
            // The calendar uses the device's default time zone, so day and month are those of the
            // delivery date in that zone.
            val cal = Calendar.getInstance()
            cal.time = date
            val day = cal[Calendar.DAY_OF_MONTH]
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; a March date yields 2 + 1 =
            // 3.
            val month = cal[Calendar.MONTH] + 1
            return ReminderPostModel(
                day = day,
                month = month,
                name = reminder.receiverName,
                phoneNumber = null,
                isSendSmsOrEmail = null,
                reminderType = reminder.sendingReasonId,
                reminderDescription = "",
                orderProductToken = reminder.orderProductToken
            )
        }
    }
}
