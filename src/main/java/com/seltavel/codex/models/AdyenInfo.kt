/*
 * Value holder for three nullable strings whose equality, hash and text form are all derived from
 * those same fields. The fields are private and start null.
 */
package com.seltavel.codex.models

class AdyenInfo {
    private var publicKey: String? = null
    private var generationTime: String? = null
    private var generationTimeFormat: String? = null
    /**
     * Equal only when all three fields match pairwise, with null matching null; the same-object
     * check returns early.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdyenInfo) return false

        if (publicKey != other.publicKey) return false
        if (generationTime != other.generationTime) return false
        if (generationTimeFormat != other.generationTimeFormat) return false

        return true
    }

    /**
     * Folds fields in declaration order with multiplier 31 and 0 for null, so equal instances hash
     * equally; all-null fields give 0.
     */
    override fun hashCode(): Int {
        var result = publicKey?.hashCode() ?: 0
        result = 31 * result + (generationTime?.hashCode() ?: 0)
        result = 31 * result + (generationTimeFormat?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdyenInfo(publicKey=$publicKey, generationTime=$generationTime, generationTimeFormat=$generationTimeFormat)"
    }

}
