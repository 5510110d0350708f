/*
 * Holds a name and value pair of strings that Moshi maps from the JSON keys "name" and "value",
 * and that Android can pass between components as a Parcel. writeToParcel writes name, then value.
 * NameValueCreator reads them back in that same order, and either string may be null.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class NameValue(@Json(name = "name") val name: String?, @Json(name = "value") val value: String?) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun toString(): String {
        return "NameValue(name=" + this.name + ", value=" + this.value + ")"
    }

    /**
     * Order matters: createFromParcel reads the two strings in exactly this sequence, so swapping
     * these lines would swap name and value on the receiving side.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<NameValue> = NameValueCreator()
    }

    public class NameValueCreator : Parcelable.Creator<NameValue> {
        public override fun createFromParcel(parcel: Parcel): NameValue {
            return NameValue(parcel.readString(), parcel.readString())
        }

        public fun createNameValueArray(size: Int): Array<NameValue?> {
            return arrayOfNulls(size)
        }

        public override fun newArray(size: Int): Array<NameValue?> {
            return arrayOfNulls(size)
        }
    }
}
