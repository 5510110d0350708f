/*
 * Personalize action that carries a single payload string.
 */
package order.update

data class OpenSssAction(val payload: String) : PersonalizeAction {
    override fun toString(): String = "OpenSSS(payload=$payload)"
}
