/*
 * Holds contact permission flags for phone, SMS, mail and general use, a data-permission flag, and
 * a special-day title, description and permission list. Equality, hashing and printing all go by
 * value over all eight fields.
 */
package com.seltavel.codex.models

class ContactPermissions {

    var phone = false
        private set
    var sms = false
        private set
    var mail = false
        private set
    var general = false
        private set
    var isPermittedData = false
        private set
    /**
     * These three lateinit fields must be set before equals, hashCode or toString runs, because
     * reading an unset one throws UninitializedPropertyAccessException.
     */
    lateinit var specialDayTitle: String
        private set
    lateinit var specialDayDescription: String
        private set
    lateinit var specialDayPermissions: List<PermissionThoughtful>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactPermissions) return false

        if (phone != other.phone) return false
        if (sms != other.sms) return false
        if (mail != other.mail) return false
        if (general != other.general) return false
        if (isPermittedData != other.isPermittedData) return false
        if (specialDayTitle != other.specialDayTitle) return false
        if (specialDayDescription != other.specialDayDescription) return false
        // List equality is element-wise and depends on order, so the same permissions in a
        // different order make two objects unequal.
        if (specialDayPermissions != other.specialDayPermissions) return false

        return true
    }

    override fun hashCode(): Int {
        // A Boolean hashes to 1231 for true and 1237 for false, and each step multiplies by 31 and
        // then adds. For example, phone=true and sms=false give 31*1231+1237=39398 after two
        // steps.
        var result = phone.hashCode()
        result = 31 * result + sms.hashCode()
        result = 31 * result + mail.hashCode()
        result = 31 * result + general.hashCode()
        result = 31 * result + isPermittedData.hashCode()
        result = 31 * result + specialDayTitle.hashCode()
        result = 31 * result + specialDayDescription.hashCode()
        result = 31 * result + specialDayPermissions.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactPermissions(phone=$phone, sms=$sms, mail=$mail, general=$general," +
                " isPermittedData=$isPermittedData, specialDayTitle=$specialDayTitle," +
                " specialDayDescription=$specialDayDescription," +
                " specialDayPermissions=$specialDayPermissions)"
    }

}
