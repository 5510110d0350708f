/*
 * Carries a scanned barcode string as a camera result that can be passed in a Parcel. Equality and
 * hash code depend only on the code, and the parcel holds just that one string.
 */
package app.camera

import android.os.Parcel
import android.os.Parcelable

class BarcodeResult(val code: String) : CameraResult {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeResult) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode() = code.hashCode()

    override fun toString(): String {
        return "OnBarcode(code=$code)"
    }

    /**
     * Writes only the code, and CREATOR reads it back from the same position, so both sides must
     * stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeString(code)

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeResult> {
            // The non-null assertion throws if the string read back is null.
            override fun createFromParcel(parcel: Parcel) = BarcodeResult(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<BarcodeResult>(size)
        }
    }
}
