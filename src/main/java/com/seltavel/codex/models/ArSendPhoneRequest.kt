/*
 * Request that bundles qrStr, phone and uuid as mutable non-null strings, with equality and
 * hashing over all three.
 */
package com.seltavel.codex.models

class ArSendPhoneRequest(

    var qrStr: String,
    var phone: String,
    var uuid: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArSendPhoneRequest) return false

        if (qrStr != other.qrStr) return false
        if (phone != other.phone) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is computed from the current values, so changing a field after storing the
        // request in a hash-based collection moves it to a different bucket.
        var result = qrStr.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArSendPhoneRequest(qrStr=$qrStr, phone=$phone, uuid=$uuid)"
    }
}
