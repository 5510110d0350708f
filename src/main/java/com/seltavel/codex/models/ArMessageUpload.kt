/*
 * Holds a nullable URL, file type, success flag, message and order product token, with equality,
 * hash and text form built from all five.
 */
package com.seltavel.codex.models

class ArMessageUpload {

    private var Url: String? = null
    private var FileType: Int? = null
    private var IsSuccess: Boolean? = null
    /**
     * Typed as Any?, so equals and hashCode here depend on whatever object is stored.
     */
    private var Message: Any? = null
    private var OrderProductToken: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArMessageUpload) return false

        if (Url != other.Url) return false
        if (FileType != other.FileType) return false
        if (OrderProductToken != other.OrderProductToken) return false
        if (IsSuccess != other.IsSuccess) return false
        if (Message != other.Message) return false

        return true
    }

    /**
     * Mixes fields in the same order equals checks them, putting OrderProductToken before
     * IsSuccess rather than in declaration order. Reordering changes hash values but not which
     * instances are equal.
     */
    override fun hashCode(): Int {
        var result = Url?.hashCode() ?: 0
        result = 31 * result + (FileType?.hashCode() ?: 0)
        result = 31 * result + (OrderProductToken?.hashCode() ?: 0)
        result = 31 * result + (IsSuccess?.hashCode() ?: 0)
        result = 31 * result + (Message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArMessageUpload(Url=$Url, FileType=$FileType, OrderProductToken=$OrderProductToken, IsSuccess=$IsSuccess, Message=$Message)"
    }

}
