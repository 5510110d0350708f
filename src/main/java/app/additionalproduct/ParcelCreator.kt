/*
 * Serves six parcelable classes from one generic creator, for both reading objects and making
 * typed arrays. Each class's companion passes its own type number, so createFromParcel and
 * newArray must agree with those numbers and with each class's writeToParcel order. The result is
 * cast unchecked to T, so a type number that does not match the declared T only fails where the
 * value is used.
 */
package app.additionalproduct

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.factory.AlertModel
import app.format.ValueHelpers
import kotlinx.parcelize.parcelableCreator

/** Shared creator; [type] selects which parcelable class is read. */
internal class ParcelCreator<T>(
    val type: Int
) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        // Type 5 and any unlisted number fall to the else branch and read an OrderUpdateState.
        return when (this.type) {
            // img is read with !!, so a null string in the parcel throws NullPointerException.
            0 -> Item(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )

            1 -> {
                // The count comes first; the loop stops only when readParcelableInto's returned
                // index equals it, and a count of 0 reads no items.
                val length = parcel.readInt()
                ListState(
                    ArrayList<Item>(length).also {
                        var n = 0
                        while (n != length) {
                            n = ValueHelpers.readParcelableInto(Item.CREATOR, parcel, it, n, 1)
                        }
                    },
                    isShowClose = parcel.readInt() != 0,
                    showLeftCounter = parcel.readInt() != 0,
                    forceShowQuantity = parcel.readInt() != 0,
                    superSavedState = parcel.readParcelable<Parcelable>(ListState::class.java.classLoader)
                )
            }

            // Reads eight strings and two ints, then the availability flag and super state.
            // isBullet is read last.
            2 -> DemandState(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                isVisibleButtons = parcel.readInt() != 0,
                superSavedState = parcel.readParcelable<Parcelable>(DemandState::class.java.classLoader),
                isBullet = parcel.readInt() != 0,
            )

            3 -> CustomItem(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            // Height first, then the nested state with SavedState's class loader, matching
            // SavedState.writeToParcel.
            4 -> SavedState(
                parcel.readInt(),
                parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader)
            )

            else -> {
                // Follows the order OrderUpdateState.writeToParcel writes; headerText must be
                // present or !! throws.
                val headerText = parcel.readString()!!
                val buttonText = parcel.readString()
                val text =
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val superSavedState =
                    parcel.readParcelable<Parcelable>(OrderUpdateState::class.java.classLoader)
                val size = parcel.readInt()
                val alerts = ArrayList<AlertModel>(size).also {
                    var n = 0
                    while (n != size) {
                        // parcelableCreator looks up AlertModel's creator by its type for each
                        // alert.
                        n = ValueHelpers.readParcelableInto(parcelableCreator<AlertModel>(), parcel, it, n, 1)
                    }
                }
                OrderUpdateState(headerText, buttonText, text, superSavedState, alerts)
            }
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        // Mirrors the type mapping of createFromParcel, so a new type number needs a case in both.
        return when (this.type) {
            0 -> arrayOfNulls<Item>(size)
            1 -> arrayOfNulls<ListState>(size)
            2 -> arrayOfNulls<DemandState>(size)
            3 -> arrayOfNulls<CustomItem>(size)
            4 -> arrayOfNulls<SavedState>(size)
            else -> arrayOfNulls<OrderUpdateState>(size)
        } as Array<T?>
    }
}
