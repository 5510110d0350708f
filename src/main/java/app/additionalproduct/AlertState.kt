/*
 * Pairs an alert type with its text; toString labels it as State.
 */
package app.additionalproduct

import com.rallemex.rallemex.network.model.AlertType

data class AlertState(
    val type: AlertType,
    val text: CharSequence
) {
    override fun toString(): String = "State(type=$type, text=$text)"
}
