/*
 * Moshi-mapped title and message warning that can also travel between Android components as a
 * Parcelable.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class FlexWarn(
    @field:Json(name = "title") val title: String,
    @field:Json(name = "message") val message: String
) : Parcelable {

    /**
     * Reads both strings in the order writeToParcel writes them; the !! makes a missing or null
     * string throw a NullPointerException instead of producing a warning with null text.
     */
    constructor(p: Parcel) : this(
        title   = p.readString()!!,
        message = p.readString()!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(message)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlexWarn> {
            override fun createFromParcel(source: Parcel) =
                FlexWarn(source)
            override fun newArray(size: Int): Array<FlexWarn?> =
                arrayOfNulls(size)
        }
    }
}
