/*
 * Parcels invoice links, invoice text and a visibility flag. The three nullable strings are
 * written first and the flag last, and the constructor reads them in that same order.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductInvoiceView(
    val link: String?,
    val pdfLink: String?,
    val invoiceText: String?,
    val showInvoiceText: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(pdfLink)
        parcel.writeString(invoiceText)
        // The flag is written as 1 or 0, and the constructor maps any nonzero int back to true.
        parcel.writeInt(if (showInvoiceText) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OrderProductInvoiceView> {
        override fun createFromParcel(parcel: Parcel): OrderProductInvoiceView {
            return OrderProductInvoiceView(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductInvoiceView?> {
            return arrayOfNulls(size)
        }
    }
}
