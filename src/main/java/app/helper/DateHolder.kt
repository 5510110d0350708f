package app.helper

import java.util.Date

/**
 * The delivery date picked for a product: the day, its label and delivery time slot (their
 * indices in the picker; -1 when none), and whether it is a quick order.
 */
class DateHolder {
    var date: Date? = null
    var quickOrder: Boolean = false
    var label: String? = null
    var deliveryTimeId: Int = -1
    var dayIndex: Int = -1
    var slotIndex: Int = -1
    // The special delivery hour and minute sent with a basket add; -1 when none.
    var specialHour: Int = -1
    var specialMinute: Int = -1
}
