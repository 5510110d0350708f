package creators

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.library.crop.model.CropItem

/**
 * Parcelable creator shared by several types; `kind` selects which type is read: 15 is the crop
 * screen's CropItem. The reads follow the order CropItem.writeToParcel writes.
 */
class MultiParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        val image = parcel.readString().orEmpty()
        val cropRatio = if (parcel.readInt() == 0) null else parcel.readDouble()
        return CropItem(
            image,
            cropRatio,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.createFloatArray()
        )
    }

    override fun newArray(size: Int): Array<out Any?> = arrayOfNulls<CropItem>(size)
}
