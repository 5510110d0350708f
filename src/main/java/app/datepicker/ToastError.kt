/*
 * Error result holding only a message string.
 */
package app.datepicker

data class ToastError(val message: String) : ErrorResult()
