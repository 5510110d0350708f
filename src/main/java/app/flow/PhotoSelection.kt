/*
 * Parcelable photo-picking limits: the maximum item count and an error message built for that
 * limit.
 */
package app.flow

import android.os.Parcel
import android.os.Parcelable
import com.huawei.hms.support.api.client.A

data class PhotoSelection(
    val maxSelection: Int,
    val maxSelectionErrorMessage: String
) : TimedParcelable, Parcelable {

    /**
     * Builds the message from the limit, so maxSelection 5 yields "You can select up to 5 items";
     * with no argument the limit is 1.
     */
    constructor(maxSelection: Int = 1) : this(
        maxSelection,
        "You can select up to " + maxSelection + " items"
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Int then String; reading must follow this order.
        dest.writeInt(maxSelection)
        dest.writeString(maxSelectionErrorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Photo(maxSelection=$maxSelection, maxSelectionErrorMessage=$maxSelectionErrorMessage)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoSelection> =
            A(4) as Parcelable.Creator<PhotoSelection>
    }
}
