/*
 * Holds one nullable bin string, with no checks on its value.
 */
package app.token

data class InstallmentRequest(val bin: String?)
