/*
 * Navigation event carrying a message; toString prints it under the name Toast.
 */
package app.garvadex

data class Toast2(val message: String) : NavigationEvent {
    override fun toString(): String = "Toast(message=$message)"
}
