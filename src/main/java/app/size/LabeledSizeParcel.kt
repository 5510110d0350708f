package app.size

import android.os.Parcel
import android.os.Parcelable

/**
 * One delivery time slot of the date picker: its text, the warning shown for a special time
 * (actionText), the special time's keys, the regular time's id and whether it is selected. label,
 * specialTimeWarning and size are the names the selection code reads them by. The parcel holds
 * text, actionText, the slot keys and the id (each after a presence int) and the flag, in that
 * order.
 */
data class LabeledSizeParcel(
    val text: String?,
    val actionText: String? = null,
    val sizeOptionUiModel: SizeParcel? = null,
    val id: Int? = null,
    val isSelected: Boolean = false
) : Parcelable {

    val label: String? get() = text

    val specialTimeWarning: String? get() = actionText

    val size: SizeParcel? get() = sizeOptionUiModel

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(actionText)
        if (sizeOptionUiModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sizeOptionUiModel.writeToParcel(dest, flags)
        }
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LabeledSizeParcel> {
            override fun createFromParcel(parcel: Parcel) = LabeledSizeParcel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SizeParcel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<LabeledSizeParcel>(size)
        }
    }
}
