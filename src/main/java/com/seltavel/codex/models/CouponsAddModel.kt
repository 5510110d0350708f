/*
 * Wraps one message string that only this class can set, and compares, hashes and prints instances
 * by that string alone; a null message hashes to 0.
 */
package com.seltavel.codex.models

class CouponsAddModel {

    var successMessage: String? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsAddModel) return false

        if (successMessage != other.successMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return successMessage?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CouponsAddModel(successMessage=$successMessage)"
    }
}
