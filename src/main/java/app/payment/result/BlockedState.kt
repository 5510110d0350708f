/*
 * Singleton blocked payment result; any BlockedState instance equals it, with a fixed hash code.
 */
package app.payment.result

import kotlinx.parcelize.Parcelize

@Parcelize
object BlockedState : PaymentResult() {

    override fun equals(other: Any?): Boolean = this === other || other is BlockedState

    override fun hashCode(): Int = -371012855

    override fun toString() = "Blocked"
}
