/*
 * Action carrying the message text for a success toast.
 */
package order.update

data class SuccessToastAction(val message: String) : PersonalizeAction {
    override fun toString(): String = "ShowSuccessToast(message=$message)"
}
