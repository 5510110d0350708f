/*
 * Parcelable request body naming a bank by bankId; Parcelize writes the constructor property into
 * the Parcel.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class TransferRequestModel(@SerializedName("bankId") private val bankId: Int?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferRequestModel) return false

        if (bankId != other.bankId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null bankId hashes to 0, and two null bankIds compare equal.
        return bankId?.hashCode() ?: 0
    }


    override fun toString(): String {
        return "TransferRequestModel(bankId=$bankId)"
    }


}
