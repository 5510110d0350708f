package parcelreader

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * Reads the framed parcels of the services' data classes: an object block starts with a header
 * whose low 16 bits hold the object id 20293 and whose size follows; each field inside starts
 * with a header int holding the field id in its low 16 bits and the field's size in its high 16
 * bits (0xFFFF there means the size follows as an int).
 */
object ParcelReader {

    private const val OBJECT_HEADER = 20293

    /** Reads an object block's header and returns the data position where the block ends. */
    @JvmStatic
    fun readHeader(parcel: Parcel): Int {
        val header = parcel.readInt()
        val size = readSize(parcel, header)
        val start = parcel.dataPosition()
        if (header and 0xFFFF != OBJECT_HEADER) {
            throw ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
        }
        val end = start + size
        if (end < start || end > parcel.dataSize()) {
            throw ParseException("Size read is invalid start=$start end=$end", parcel)
        }
        return end
    }

    /** The size of the field whose header was just read. */
    @JvmStatic
    fun readSize(parcel: Parcel, header: Int): Int =
        if (header and -0x10000 != -0x10000) (header shr 16) and 0xFFFF else parcel.readInt()

    /** Fails unless the field holds exactly [required] bytes. */
    @JvmStatic
    fun checkSize(parcel: Parcel, size: Int, required: Int) {
        if (size != required) {
            val hex = Integer.toHexString(size)
            throw ParseException("Expected size $required got $size (0x$hex)", parcel)
        }
    }

    private fun checkField(parcel: Parcel, header: Int, required: Int) =
        checkSize(parcel, readSize(parcel, header), required)

    @JvmStatic
    fun skipField(parcel: Parcel, header: Int) {
        val size = readSize(parcel, header)
        parcel.setDataPosition(parcel.dataPosition() + size)
    }

    @JvmStatic
    fun readBoolean(parcel: Parcel, header: Int): Boolean {
        checkField(parcel, header, 4)
        return parcel.readInt() != 0
    }

    @JvmStatic
    fun readInt(parcel: Parcel, header: Int): Int {
        checkField(parcel, header, 4)
        return parcel.readInt()
    }

    @JvmStatic
    fun readLong(parcel: Parcel, header: Int): Long {
        checkField(parcel, header, 8)
        return parcel.readLong()
    }

    /** Runs [read] over the field's bytes, leaving the parcel after the field; an empty field is null. */
    private inline fun <T> readField(parcel: Parcel, header: Int, read: () -> T): T? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) return null
        val value = read()
        parcel.setDataPosition(position + size)
        return value
    }

    @JvmStatic
    fun readString(parcel: Parcel, header: Int): String? = readField(parcel, header) { parcel.readString() }

    @JvmStatic
    fun readByteArray(parcel: Parcel, header: Int): ByteArray? = readField(parcel, header) { parcel.createByteArray() }

    @JvmStatic
    fun readBundle(parcel: Parcel, header: Int): Bundle? = readField(parcel, header) { parcel.readBundle() }

    @JvmStatic
    fun readBinder(parcel: Parcel, header: Int): IBinder? = readField(parcel, header) { parcel.readStrongBinder() }

    @JvmStatic
    fun readStringList(parcel: Parcel, header: Int): ArrayList<String>? =
        readField(parcel, header) { parcel.createStringArrayList() }

    @JvmStatic
    fun <T : Parcelable> readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        readField(parcel, header) { creator.createFromParcel(parcel) }

    @JvmStatic
    fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? =
        readField(parcel, header) { parcel.createTypedArray(creator) }

    @JvmStatic
    fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        readField(parcel, header) { parcel.createTypedArrayList(creator) }

    /** Fails unless the whole object block was read. */
    @JvmStatic
    fun ensureAtEnd(parcel: Parcel, end: Int) {
        if (parcel.dataPosition() != end) {
            throw ParseException("Overread allowed size end=$end", parcel)
        }
    }

    class ParseException(message: String, parcel: Parcel) :
        RuntimeException("$message Parcel: pos=${parcel.dataPosition()} size=${parcel.dataSize()}")
}
