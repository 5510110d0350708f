/*
 * Wraps a list of receiver models that only this class may assign. Equality, hashing and the text
 * form all come from that list.
 */
package com.seltavel.codex.models

class ReceiverAddressModel {
    lateinit var addressList: List<ReceiverModel>
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiverAddressModel) return false

        if (addressList != other.addressList) return false

        return true
    }

    override fun hashCode(): Int {
        // This throws if the lateinit list is still unassigned, and so do equals and toString.
        return addressList.hashCode()
    }

    override fun toString(): String {
        return "ReceiverAddressModel(addressList=$addressList)"
    }

}
