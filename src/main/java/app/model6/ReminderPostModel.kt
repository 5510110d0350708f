/*
 * Builds the request body for creating a reminder, with every field nullable and null by default
 * so anything left unset stays null. The two factory functions fill it from either an available
 * reminder or an order item.
 */
package app.model6

import com.squareup.moshi.Json

import java.util.Calendar

data class ReminderPostModel(
    @field:Json(name = "day")
    val day: Int? = null,
    @field:Json(name = "month")
    val month: Int? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "phoneNumber")
    var phoneNumber: String? = null,
    @field:Json(name = "isSendSmsOrEmail")
    val isSendSmsOrEmail: Boolean? = null,
    @field:Json(name = "reminderType")
    val reminderType: Int? = null,
    @field:Json(name = "reminderDescription")
    val reminderDescription: String? = null,
    @field:Json(name = "phoneCountryId")
    val phoneCountryId: Int? = null,
    @field:Json(name = "orderProductToken")
    val orderProductToken: String? = null,
) {
    
    /**
     * Neither builder sets phoneNumber, isSendSmsOrEmail or phoneCountryId, so all three stay
     * null.
     */
    companion object Factory {
        /**
         * Copies day, month, name, type and token straight from the available reminder, and leaves
         * the description null.
         */
        fun fromReminder(reminder: AvailableReminderItem): ReminderPostModel {
            return ReminderPostModel(
                day = reminder.getWantedDeliveryDay(),
                month = reminder.getWantedDeliveryMonthValue(),
                name = reminder.getReceiverNameValue(),
                phoneNumber = null,
                isSendSmsOrEmail = null,
                reminderType = reminder.getSendingReasonIdValue(),
                reminderDescription = null,
                orderProductToken = reminder.getIdValue()
            )
        }
        
        /**
         * Derives day and month from the order item's reminder date, and sets the description to
         * an empty string rather than null.
         */
        fun fromOrderItem(reminder: OrderItem2): ReminderPostModel {
            val wantedDeliveryDate = reminder.getReminderDate()
            // Calendar.getInstance uses the default time zone, so day and month follow that zone.
            val calendar = Calendar.getInstance()
            calendar.time = wantedDeliveryDate
            // Calendar.MONTH counts from zero, so a March date gives 2 and month becomes 3.
            return ReminderPostModel(
                day = calendar.get(Calendar.DAY_OF_MONTH),
                month = calendar.get(Calendar.MONTH) + 1,
                name = reminder.getProductName(),
                phoneNumber = null,
                isSendSmsOrEmail = null,
                reminderType = reminder.getReminderType(),
                reminderDescription = "",
                orderProductToken = reminder.getOrderProductToken()
            )
        }
    }
}
