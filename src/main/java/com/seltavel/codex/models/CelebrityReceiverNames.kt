/*
 * Holds a nullable list of CelebritySelectionModel entries; equality, hash and text form delegate
 * to that list.
 */
package com.seltavel.codex.models

class CelebrityReceiverNames {
    private var nameList: List<CelebritySelectionModel>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebrityReceiverNames) return false

        if (nameList != other.nameList) return false

        return true
    }

    /**
     * List hashing depends on element order and each element's hashCode; a null list gives 0.
     */
    override fun hashCode(): Int {
        return nameList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CelebrityReceiverNames(nameList=$nameList)"
    }

}
