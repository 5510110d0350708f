/*
 * List item holding a warning message string for display.
 */
package order.update

data class WarningMessageState(val message: String) : ListItemData {
    override fun toString(): String = "WarningMessage(message=$message)"
}
