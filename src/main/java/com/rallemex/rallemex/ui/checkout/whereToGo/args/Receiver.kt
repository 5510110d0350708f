/*
 * Pairs a ReceiverModel with a list of other Parcelables and moves both through a Parcel.
 * writeToParcel emits the receiver, the list size and then each item. createFromParcel reads them
 * back in exactly that order, so a list of two items becomes model, 2, item, item.
 */
package com.rallemex.rallemex.ui.checkout.whereToGo.args

import android.os.Parcel
import android.os.Parcelable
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
        // ArrayList equality compares element by element, so the same items in another order are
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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(receiver, flags)
        // The size goes first so the reader knows how many items follow.
        dest.writeInt(recommend.size)
        recommend.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Receiver> {
        override fun createFromParcel(parcel: Parcel): Receiver {
            val owner = parcel.readParcelable<ReceiverModel>(Receiver::class.java.classLoader)
            val count = parcel.readInt()
            val items = ArrayList<Parcelable>(count)
            for (i in 0 until count) {
                // Items are read one by one with Receiver's class loader.
                items.add(parcel.readParcelable<Parcelable>(Receiver::class.java.classLoader)!!)
            }
            // A null receiver in the parcel, or a null item in the loop above, makes the !! throw
            // NullPointerException instead of producing a Receiver.
            return Receiver(owner!!, items)
        }

        override fun newArray(size: Int): Array<Receiver?> = arrayOfNulls(size)
    }
}
