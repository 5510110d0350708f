/*
 * Refund action carrying the three validated complaint fields: name and surname, message, and
 * phone with country. Equality compares all three strings, so any difference makes two actions
 * unequal.
 */
package app.valletix.flow

internal class OnSuccessValidated internal constructor(
    internal val nameAndSurname: String,
    internal val complaintMessage: String,
    internal val countryWithPhone: String
) : RefundMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSuccessValidated) return false

        if (nameAndSurname != other.nameAndSurname) return false
        if (complaintMessage != other.complaintMessage) return false
        if (countryWithPhone != other.countryWithPhone) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the hashes in field order with multiplier 31, so instances that are equal under
        // equals always hash alike.
        var result = nameAndSurname.hashCode()
        result = 31 * result + complaintMessage.hashCode()
        result = 31 * result + countryWithPhone.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnSuccessValidated(nameAndSurname=$nameAndSurname, complaintMessage=$complaintMessage, countryWithPhone=$countryWithPhone)"
    }
}
