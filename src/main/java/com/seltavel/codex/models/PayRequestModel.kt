/*
 * Carries the fields of a payment request and flattens them into an Android Parcel by hand, so it
 * can be passed between components. writeToParcel and the CREATOR's createFromParcel must walk the
 * same fields in the same order. Strings are written directly and the wallet flag as 0 or 1. Each
 * nullable object, Boolean or Int is preceded by an Int marker: 0 for null, 1 for present. A
 * change to a field's type, order or nullability must be made in both methods together, or every
 * later read shifts.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PayRequestModel(
    val paymentMethod: String? = null,
    val isWalletChecked: Boolean = false,
    val card: CreditCardRequestModel? = null,
    val transfer: TransferRequestModel? = null,
    val external: ExternalPaymentRequestModel? = null,
    val fraudValue: String? = null,
    val isPermittedPersonalData: Boolean? = null,
    val isForce3d: Boolean? = null,
    val subPaymentId: Int? = null,
    val orderCreationTime: String? = null,
    val popupType: Int? = null,
): Parcelable {
    /**
     * Fields are written in declaration order, and createFromParcel below depends on this exact
     * sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethod)
        parcel.writeInt(if (isWalletChecked)1 else 0)
        // Nested models write their own fields straight into the same parcel after the marker, so
        // their creators must read back exactly what their writeToParcel wrote.
        if(card == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            card.writeToParcel(parcel, flags)
        }
        if(transfer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transfer.writeToParcel(parcel, flags)
        }
        if(external == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            external.writeToParcel(parcel, flags)
        }
        // Parcel.writeString accepts null and readString returns it, so strings need no presence
        // marker.
        parcel.writeString(fraudValue)
        // A nullable Boolean takes up to two ints: null writes only 0, false writes 1 then 0, and
        // true writes 1 then 1. The reader stops at a first 0, so null consumes no value int.
        if (isPermittedPersonalData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(isPermittedPersonalData) 1 else 0)
        }
        if (isForce3d == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(isForce3d) 1 else 0)
        }
        if (subPaymentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subPaymentId)
        }
        parcel.writeString(orderCreationTime)
        if (popupType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popupType)
        }
    }

    /**
     * Returning 0 reports that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayRequestModel> {
        override fun createFromParcel(parcel: Parcel): PayRequestModel {
            val paymentMethod = parcel.readString()
            val isWalletChecked = parcel.readInt() != 0
            // card is rebuilt through its own CREATOR, while transfer and external go through
            // kotlinx.parcelize's parcelableCreator. In each case the nested reader resumes right
            // after the presence marker.
            val card = if (parcel.readInt() == 0) null else CreditCardRequestModel.CREATOR.createFromParcel(parcel)
            val transfer =if(parcel.readInt() == 0) null else parcelableCreator<TransferRequestModel>().createFromParcel(parcel)
            val external = if(parcel.readInt() == 0) null else parcelableCreator<ExternalPaymentRequestModel>().createFromParcel(parcel)
            val fraudValue = parcel.readString()
            val isPermittedPersonalData = if(parcel.readInt() == 0) null else parcel.readInt() != 0
            val isForce3d = if(parcel.readInt() == 0) null else parcel.readInt() != 0
            // Example: a subPaymentId of 5 was written as 1, 5, so the first read here is 1 and
            // the second read returns 5.
            val subPaymentId = if(parcel.readInt() == 0) null else parcel.readInt()
            val orderCreationTime = parcel.readString()
            val popupType = if(parcel.readInt() == 0) null else parcel.readInt()
            // Arguments are positional and must follow the constructor's parameter order.
            return PayRequestModel(paymentMethod,isWalletChecked,card,transfer,external,fraudValue,isPermittedPersonalData,isForce3d,subPaymentId,orderCreationTime,popupType)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<PayRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
