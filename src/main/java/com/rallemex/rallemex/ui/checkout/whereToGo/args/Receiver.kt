package com.rallemex.rallemex.ui.checkout.whereToGo.args

import android.os.Parcel
import android.os.Parcelable
import app.adapter.ParcelableFactory
import app.model6.ReceiverModel

class Receiver(
    val receiver: ReceiverModel,
    val recommend: ArrayList<Parcelable>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Receiver) return false

        if (receiver != other.receiver) return false
        // List equality compares the elements in order, so the same items in a different order are
        // not equal.
        if (!recommend.equals(other.recommend)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = receiver.hashCode()
        result = 31 * result + recommend.hashCode()
        return result
    }

    override fun toString(): String {
        return "Receiver(receiver=$receiver, recommend=$recommend)"
    }

    /**
     * The count is written before the items so the reader knows how many parcelables follow; an
     * empty list writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(receiver, flags)
        dest.writeInt(recommend.size)
        recommend.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR :
        Parcelable.Creator<Receiver> by (ParcelableFactory(24) as Parcelable.Creator<Receiver>)
}
