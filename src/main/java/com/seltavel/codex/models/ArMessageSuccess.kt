/*
 * Holds a success flag, a nested ArMessageResult and a message, all private and nullable. equals
 * compares the nested result through ArMessageResult's own field-by-field equality.
 */
package com.seltavel.codex.models

class ArMessageSuccess {
    private var success: Boolean? = null
    private var result: ArMessageResult? = null
    private var message: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArMessageSuccess) return false

        if (success != other.success) return false
        if (result != other.result) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // The local is named result1 so that it does not shadow the result field that the next
        // line reads.
        var result1 = success?.hashCode() ?: 0
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + (message?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "ArMessageSuccess(success=$success, result=$result, message=$message)"
    }
}
