/*
 * Rebuilds the card message sheet's result values from parcels. The kind given at construction
 * picks one of five classes, and createFromParcel and newArray both switch on it, so each creator
 * instance serves a single class.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.callbacks3.Dismiss
import app.callbacks3.Group
import app.callbacks3.OrderUpdate
import app.callbacks3.Success
import app.callbacks3.Thanks
import app.cardmessage.CardMessage
import app.model6.CardMessageModel

/**
 * Shared creator of the card message sheet's parcelables; kind selects the class read, each
 * field in the order its writeToParcel writes it.
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Every kind other than 6 to 9 reads a Thanks.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        6 -> {
            // Dismiss is an object, so its stored int is read only to move the parcel past it.
            parcel.readInt()
            Dismiss
        }
        7 -> Success(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        8 -> Group(parcel.readParcelable<CardMessageModel>(CardMessageModel::class.java.classLoader)!!)
        // Booleans are stored as ints, where any nonzero value means true.
        9 -> OrderUpdate(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
        )
        else -> Thanks(CardMessage.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0)
    }

    /**
     * Each kind builds an array of its own element class and then casts it, so the array's runtime
     * type matches the class being read.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        6 -> arrayOfNulls<Dismiss>(size)
        7 -> arrayOfNulls<Success>(size)
        8 -> arrayOfNulls<Group>(size)
        9 -> arrayOfNulls<OrderUpdate>(size)
        else -> arrayOfNulls<Thanks>(size)
    } as Array<Any?>
}
