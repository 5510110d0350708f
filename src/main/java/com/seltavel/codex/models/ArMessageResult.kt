/*
 * Holds a phone, a phone country id, a type and a URL, each nullable, private and null until set
 * inside the class. Outside code sees these values only through equals, hashCode and toString.
 */
package com.seltavel.codex.models

class ArMessageResult {
    private var phone: String? = null
    private var phoneCountryId: Int? = null
    private var type: Int? = null
    private var url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArMessageResult) return false

        if (phone != other.phone) return false
        if (phoneCountryId != other.phoneCountryId) return false
        if (type != other.type) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four fields in declaration order, multiplying by 31 at each step and using 0
        // for a null field, so a result with every field null hashes to 0.
        var result = phone?.hashCode() ?: 0
        result = 31 * result + (phoneCountryId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArMessageResult(phone=$phone, phoneCountryId=$phoneCountryId, type=$type, url=$url)"
    }
}
