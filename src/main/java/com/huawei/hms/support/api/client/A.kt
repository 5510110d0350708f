package com.huawei.hms.support.api.client

import android.os.Parcel
import android.os.Parcelable
import app.callbacks2.DismissEvent
import app.callbacks2.VerifiedPhoneEvent
import app.flow.DocumentsSelection
import app.flow.PhotoSelection

/**
 * The parcelable creator that several of the app's small result and selection types share;
 * [kind] picks the type, and each branch reads the fields in the order its writeToParcel wrote
 * them.
 */
class A(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        3 -> DocumentsSelection(parcel.createStringArrayList() ?: arrayListOf(), parcel.readInt() != 0)
        4 -> PhotoSelection(parcel.readInt(), parcel.readString() ?: "")
        7 -> {
            parcel.readInt()
            beltania.Canceled
        }
        8 -> beltania.Rejected(parcel.readInt(), parcel.readString() ?: "")
        19 -> {
            parcel.readInt()
            DismissEvent
        }
        20 -> VerifiedPhoneEvent(parcel.readString() ?: "")
        else -> throw IllegalArgumentException("No parcelable type for kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        3 -> arrayOfNulls<DocumentsSelection>(size)
        4 -> arrayOfNulls<PhotoSelection>(size)
        7 -> arrayOfNulls<beltania.Canceled>(size)
        8 -> arrayOfNulls<beltania.Rejected>(size)
        19 -> arrayOfNulls<DismissEvent>(size)
        20 -> arrayOfNulls<VerifiedPhoneEvent>(size)
        else -> arrayOfNulls<Any>(size)
    } as Array<Any?>
}
