/*
 * Holds the product list and its display flags in parcelable form. writeToParcel writes the item
 * count, each item, the three flags as 1 or 0, and the parent's saved state, in exactly the order
 * ParcelCreator type 1 reads them, where any nonzero int counts as true.
 */
package app.additionalproduct

import android.os.Parcel
import android.os.Parcelable

data class ListState(
    val items : List<Item>,
    val isShowClose: Boolean = false,
    val showLeftCounter : Boolean = false,
    val forceShowQuantity: Boolean = false,
    val superSavedState: Parcelable? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.items.size)
        val n : Iterator<Item> =  this.items.iterator()
        while (n.hasNext()) {
            // Items are written field by field with no class name, so the reader must apply
            // Item.CREATOR to each one.
            n.next().writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (this.isShowClose) 1 else 0)
        parcel.writeInt(if (this.showLeftCounter) 1 else 0)
        parcel.writeInt(if (this.forceShowQuantity) 1 else 0)
        parcel.writeParcelable(this.superSavedState, flags)

    }

    override fun toString(): String =
        "State(items=$items, isShowClose=$isShowClose, showLeftCounter=$showLeftCounter, " +
            "forceShowQuantity=$forceShowQuantity, superSavedState=$superSavedState)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListState> = ParcelCreator(type = 1)
    }
}
