/*
 * Event that shows a success toast with the given message.
 */
package beltania

internal data class ShowSuccessToast(val message: String) : MessageContract
