/*
 * Holds order, customer and receiver-address values plus button settings, and packs them into a
 * Parcel. Equality and hashing cover all eight properties. writeToParcel lays the values out in
 * declaration order, and the CREATOR delegated to OrderTrackArgCreator rebuilds the object, so
 * both sides must agree on that order and on the types used for each slot.
 */
package com.rallemex.rallemex.ui.checkout.whereToGo.args

import android.os.Parcel
import android.os.Parcelable
import app.model6.OrderUpdateModel
import app.ordertrack.parcel.OrderTrackArgCreator

class OrderTrackArg(
    val orderToken: String,
    val customerToken: String,
    val orderProductToken: String?,
    val fields: OrderUpdateModel.ReceiverAddressBox,
    val hasCargo: Boolean,
    val buttonText: String,
    val hasDisputeRequest: Boolean,
    val buttonType: Int
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTrackArg) return false

        if (orderToken != other.orderToken) return false
        if (customerToken != other.customerToken) return false
        if (orderProductToken != other.orderProductToken) return false
        if (fields != other.fields) return false
        if (hasCargo != other.hasCargo) return false
        if (buttonText != other.buttonText) return false
        if (hasDisputeRequest != other.hasDisputeRequest) return false
        if (buttonType != other.buttonType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderToken.hashCode()
        result = 31 * result + customerToken.hashCode()
        // A null orderProductToken contributes 0. Each step multiplies by 31, so swapping two
        // equal-typed values changes the hash.
        result = 31 * result + (orderProductToken?.hashCode() ?: 0)
        result = 31 * result + fields.hashCode()
        result = 31 * result + hasCargo.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + hasDisputeRequest.hashCode()
        result = 31 * result + buttonType.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderTrackArg(orderToken=$orderToken, customerToken=$customerToken, orderProductToken=$orderProductToken, fields=$fields, hasCargo=$hasCargo, buttonText=$buttonText, hasDisputeRequest=$hasDisputeRequest, buttonType=$buttonType)"
    }

    /**
     * The order of these writes is the parcel format. It is three strings, the address box as a
     * nested Parcelable, a boolean as a 1 or 0 int, a string, another boolean int, then the button
     * type. A null orderProductToken is written as a null string, so the reader must accept null
     * in that slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderToken)
        dest.writeString(customerToken)
        dest.writeString(orderProductToken)
        dest.writeParcelable(fields, flags)
        dest.writeInt(if (hasCargo) 1 else 0)
        dest.writeString(buttonText)
        dest.writeInt(if (hasDisputeRequest) 1 else 0)
        dest.writeInt(buttonType)
    }

    /**
     * Parcelable needs a static CREATOR field. This companion named CREATOR supplies it and hands
     * all reading to OrderTrackArgCreator by delegation.
     */
    companion object CREATOR :
        Parcelable.Creator<OrderTrackArg> by OrderTrackArgCreator()
}
