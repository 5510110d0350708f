/*
 * Quick-order state carrying a message, printed as Force(message=...).
 */
package app.datepicker

import app.types.QuickOrderState

data class ForceMessage(val message: String) : QuickOrderState() {
    override fun toString(): String = "Force(message=$message)"
}
