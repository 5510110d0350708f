/*
 * Wraps a nullable list of contract strings behind a getter, with equality, hashing and printing
 * all based on that list.
 */
package com.seltavel.codex.models

class CouponsContractModel {

    /**
     * Starts null and no method here assigns it.
     */
    private var contract: List<String>? = null
    fun getContract(): List<String>? {
        return contract
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsContractModel) return false

        if (contract != other.contract) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0; otherwise the result is the list's element-wise hash.
        return contract?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CouponsContractModel(contract=$contract)"
    }


}
