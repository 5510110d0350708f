/*
 * Holds an optional list of card messages; equality, hashing and printing depend only on that
 * list, so two instances with equal lists are interchangeable.
 */
package com.seltavel.codex.models

class CardMessages {

    val cardMessages: List<CardMessage>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CardMessages) {
            if (this.cardMessages != other.cardMessages) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 through the nullable hashCode extension, so this call cannot
        // throw.
        return cardMessages.hashCode()
    }

    override fun toString(): String {
        return "CardMessages(cardMessages=$cardMessages)"
    }
}
