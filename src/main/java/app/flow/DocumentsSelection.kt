/*
 * Parcelable selection settings: which mode types are allowed and whether several items may be
 * picked.
 */
package app.flow

import android.os.Parcel
import android.os.Parcelable
import com.huawei.hms.support.api.client.A

data class DocumentsSelection(
    val modeTypes: List<String>,
    val isMultipleSelection: Boolean
) :
    TimedParcelable, Parcelable {
    /**
     * Writes modeTypes first, then the flag as 1 or 0; any reader must take them back in this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(modeTypes)
        dest.writeInt(if (isMultipleSelection) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Documents(modeTypes=$modeTypes, isMultipleSelection=$isMultipleSelection)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsSelection> =
            A(3) as Parcelable.Creator<DocumentsSelection>
    }
}
