/*
 * Token variant holding an error message and an isPayable flag.
 */
package app.token

data class Error(val isPayable: Boolean, val message: String) : Token()
