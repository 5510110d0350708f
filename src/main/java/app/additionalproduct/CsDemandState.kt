/*
 * Holds the display state of a demand card and lets Android save and restore it through a Parcel.
 * writeToParcel and the Parcel constructor must list the fields in the same order and with the
 * same types, because a Parcel carries no field names. Adding or moving a field means changing
 * both together.
 */
package app.additionalproduct

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

data class CsDemandState(
    val branchName: String = "",
    val branchLink: String? = null,
    val updateDate: String = "",
    val productName: String = "",
    val productImageUrl: String = "",
    val orderNo: String = "",
    val demandReason: String = "",
    val demandStatusText: String = "",
    @ColorInt val demandStatusTextColor: Int = 0,
    @ColorInt val demandStatusBackgroundColor: Int = 0,
    val isVisibleButtons: Boolean = false,
    val superSavedState: Parcelable? = null,
    val isBullet: Boolean = false,
) : Parcelable {
    /**
     * Strings that come back as null become empty, except branchLink, which keeps null; booleans
     * travel as the ints 1 and 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readParcelable(CsDemandState::class.java.classLoader),
        parcel.readInt() == 1,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(branchName)
        dest.writeString(branchLink)
        dest.writeString(updateDate)
        dest.writeString(productName)
        dest.writeString(productImageUrl)
        dest.writeString(orderNo)
        dest.writeString(demandReason)
        dest.writeString(demandStatusText)
        dest.writeInt(demandStatusTextColor)
        dest.writeInt(demandStatusBackgroundColor)
        dest.writeInt(if (isVisibleButtons) 1 else 0)
        dest.writeParcelable(superSavedState, flags)
        dest.writeInt(if (isBullet) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CsDemandState> = object : Parcelable.Creator<CsDemandState> {
            override fun createFromParcel(parcel: Parcel): CsDemandState = CsDemandState(parcel)

            override fun newArray(size: Int): Array<CsDemandState?> = arrayOfNulls(size)
        }
    }
}
