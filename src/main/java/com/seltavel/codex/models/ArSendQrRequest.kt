/*
 * Request that bundles qrStr and uuid as mutable non-null strings, with equality and hashing over
 * both.
 */
package com.seltavel.codex.models

class ArSendQrRequest(
    var qrStr: String,
    var uuid: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArSendQrRequest) return false

        if (qrStr != other.qrStr) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines qrStr first and then uuid, so swapping the two values generally gives a
        // different hash.
        var result = qrStr.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArSendQrRequest(qrStr=$qrStr, uuid=$uuid)"
    }
}
