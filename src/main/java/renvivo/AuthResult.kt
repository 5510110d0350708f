/*
 * Pairs whether the user is logged in with a processing name.
 */
package renvivo

data class AuthResult(
    val isLogged: Boolean,
    val processingName: String
)
