package parcelwriter

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * Writes the framed parcels that parcelreader.ParcelReader reads: an object block starts with a
 * header int holding the object id (20293) in its low 16 bits and 0xFFFF in its high bits, then
 * the block's size; each field starts with a header int holding the field id in its low 16 bits
 * and its size in the high 16 bits, or 0xFFFF there and the size as the next int.
 */
object ParcelWriter {

    /** Opens an object block with [id]; returns the position that [endHeader] needs. */
    @JvmStatic
    fun beginHeader(id: Int, dest: Parcel): Int = beginField(dest, id)

    /** Closes the block opened at [start], writing its size. */
    @JvmStatic
    fun endHeader(start: Int, dest: Parcel) = finishField(dest, start)

    @JvmStatic
    fun finishHeader(start: Int, dest: Parcel) = finishField(dest, start)

    /** A field header for a value of [size] bytes that the caller writes next. */
    @JvmStatic
    fun writeHeader(dest: Parcel, id: Int, size: Int) {
        if (size >= 0xFFFF) {
            dest.writeInt(id or -0x10000)
            dest.writeInt(size)
        } else {
            dest.writeInt(id or (size shl 16))
        }
    }

    @JvmStatic
    fun writeString(dest: Parcel, id: Int, value: String?) {
        if (value == null) return
        val start = beginField(dest, id)
        dest.writeString(value)
        finishField(dest, start)
    }

    @JvmStatic
    fun writeParcelable(dest: Parcel, id: Int, value: Parcelable?, flags: Int) {
        if (value == null) return
        val start = beginField(dest, id)
        value.writeToParcel(dest, flags)
        finishField(dest, start)
    }

    @JvmStatic
    fun writeBundle(dest: Parcel, id: Int, value: Bundle?) {
        if (value == null) return
        val start = beginField(dest, id)
        dest.writeBundle(value)
        finishField(dest, start)
    }

    @JvmStatic
    fun writeIBinder(dest: Parcel, id: Int, value: IBinder?) {
        if (value == null) return
        val start = beginField(dest, id)
        dest.writeStrongBinder(value)
        finishField(dest, start)
    }

    /** An array as its length, then each element as a presence int and its fields (as Parcel.createTypedArray reads it). */
    @JvmStatic
    fun <T : Parcelable> writeTypedArray(dest: Parcel, id: Int, values: Array<T>?, flags: Int) {
        if (values == null) return
        val start = beginField(dest, id)
        dest.writeInt(values.size)
        for (value in values) {
            if (value == null) {
                dest.writeInt(0)
            } else {
                writeElement(dest, value, flags)
            }
        }
        finishField(dest, start)
    }

    private fun writeElement(dest: Parcel, value: Parcelable, flags: Int) {
        dest.writeInt(1)
        value.writeToParcel(dest, flags)
    }

    private fun beginField(dest: Parcel, id: Int): Int {
        dest.writeInt(id or -0x10000)
        dest.writeInt(0)
        return dest.dataPosition()
    }

    private fun finishField(dest: Parcel, start: Int) {
        val end = dest.dataPosition()
        dest.setDataPosition(start - 4)
        dest.writeInt(end - start)
        dest.setDataPosition(end)
    }
}
