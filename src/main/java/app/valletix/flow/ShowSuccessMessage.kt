/*
 * Complaint event carrying a success message to display; equality and hashing use only the text,
 * so repeated identical messages compare equal.
 */
package app.valletix.flow

internal class ShowSuccessMessage(internal val message: String) : ComplaintSink {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowSuccessMessage) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ShowSuccessMessage(message=$message)"
    }

}
