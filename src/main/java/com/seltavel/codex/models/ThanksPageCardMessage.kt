/*
 * Holds whether the thanks page shows a card message and the waiting time for it, with
 * hand-written value equality over both fields.
 */
package com.seltavel.codex.models

class ThanksPageCardMessage {
    var cardMessageWaitingTime: Int = 0
    var showCardMessage: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThanksPageCardMessage) return false

        if (cardMessageWaitingTime != other.cardMessageWaitingTime) return false
        if (showCardMessage != other.showCardMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardMessageWaitingTime
        // Mixes both fields with multiplier 31; for example, time 5 with false gives 31*5 + 1237 =
        // 1392.
        result = 31 * result + showCardMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThanksPageCardMessage(cardMessageWaitingTime=$cardMessageWaitingTime, showCardMessage=$showCardMessage)"
    }
}
