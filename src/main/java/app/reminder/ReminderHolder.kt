/*
 * Wraps a ReminderModel so it can travel in a Parcel: it is written as one nested parcelable and
 * read back with this class's class loader.
 */
package app.reminder

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.model.ReminderModel

/** A reminder passed between screens; ParcelCreator type 8 reads it back the same way. */
class ReminderHolder(val reminder: ReminderModel?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(reminder, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReminderHolder> {
            // Mirrors the single writeParcelable call, so a null reminder comes back as null.
            override fun createFromParcel(parcel: Parcel) =
                ReminderHolder(parcel.readParcelable<ReminderModel>(ReminderHolder::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<ReminderHolder>(size)
        }
    }
}
