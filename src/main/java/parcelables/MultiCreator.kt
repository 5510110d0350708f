package parcelables

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.rallemex.library.crop.model.CropParams

/**
 * Parcelable creator shared by several types; `kind` selects which type is read: 10 is the crop
 * view's CropParams. The reads follow the order CropParams.writeToParcel writes.
 */
class MultiCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): Any = CropParams(
        parcel.readString().orEmpty(),
        parcel.readDouble(),
        parcel.createFloatArray() ?: FloatArray(0),
        parcel.readParcelable(RectF::class.java.classLoader) ?: RectF(),
        parcel.readParcelable(RectF::class.java.classLoader) ?: RectF(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<out Any?> = arrayOfNulls<CropParams>(size)
}
