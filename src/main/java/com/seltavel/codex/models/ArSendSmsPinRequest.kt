/*
 * Request that bundles qrStr, smsPin and uuid as mutable non-null strings, with value equality
 * over all three fields.
 */
package com.seltavel.codex.models

class ArSendSmsPinRequest(

    var qrStr: String,
    var smsPin: String,
    var uuid: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArSendSmsPinRequest) return false

        if (qrStr != other.qrStr) return false
        if (smsPin != other.smsPin) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        // Follows the same order as equals and the constructor, and changing any field after the
        // request is stored in a hash-based collection changes its hash.
        var result = qrStr.hashCode()
        result = 31 * result + smsPin.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArSendSmsPinRequest(qrStr=$qrStr, smsPin=$smsPin, uuid=$uuid)"
    }
}
