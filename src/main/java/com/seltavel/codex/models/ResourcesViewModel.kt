/*
 * Holds five optional text values for screens. All start as null, and their setters are private to
 * the class. equals, hashCode and toString are written by hand, and each of them covers all five
 * fields, including the fully private searchAddressPlaceHolder.
 */
package com.seltavel.codex.models

class ResourcesViewModel {

    var receiverName: String? = null
        private set

    var reminderPageInformationText: String? = null
        private set
    var reminderPastOrderPageInformationText: String? = null
        private set

    var whereToSend: String? = null
        private set
    private var searchAddressPlaceHolder: String? = null

    /**
     * Two instances are equal only when all five fields match. Two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourcesViewModel) return false

        if (whereToSend != other.whereToSend) return false
        if (searchAddressPlaceHolder != other.searchAddressPlaceHolder) return false
        if (receiverName != other.receiverName) return false
        if (reminderPageInformationText != other.reminderPageInformationText) return false
        if (reminderPastOrderPageInformationText != other.reminderPastOrderPageInformationText) return false

        return true
    }

    /**
     * Combines the same five fields as equals, multiplying by 31 at each step, so equal objects
     * get equal hashes. A null field adds 0.
     */
    override fun hashCode(): Int {
        var result = whereToSend?.hashCode() ?: 0
        result = 31 * result + (searchAddressPlaceHolder?.hashCode() ?: 0)
        result = 31 * result + (receiverName?.hashCode() ?: 0)
        result = 31 * result + (reminderPageInformationText?.hashCode() ?: 0)
        result = 31 * result + (reminderPastOrderPageInformationText?.hashCode() ?: 0)
        return result
    }

    /**
     * Also prints the private field, which has no getter.
     */
    override fun toString(): String {
        return "ResourcesViewModel(whereToSend=$whereToSend, searchAddressPlaceHolder=$searchAddressPlaceHolder, receiverName=$receiverName, reminderPageInformationText=$reminderPageInformationText, reminderPastOrderPageInformationText=$reminderPastOrderPageInformationText)"
    }

}
