/*
 * Event that shows an error toast with the given message.
 */
package beltania

internal data class ShowErrorToast(val message: String) : MessageContract
