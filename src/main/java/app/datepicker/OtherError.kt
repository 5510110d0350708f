/*
 * Error result carrying a message and a redirect link, both non-null.
 */
package app.datepicker

data class OtherError(
    val message: String,
    val redirectLink: String
) : ErrorResult()
