package app.refund

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

/**
 * Singleton step shown with buttons. It has no cancel step, so its action is null. When parceled
 * it writes the single int 1.
 */
object ConfirmStep : IssueDialogParams {
    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelableCreator(15)

    override fun getAction(): CancelStep? {
        return null
    }

    override fun isWithButtons(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, n: Int) {
        parcel.writeInt(1)
    }
}
