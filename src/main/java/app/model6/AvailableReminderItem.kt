/*
 * Holds a reminder entry that Moshi decodes under JSON names matching its properties, and that
 * passes between Android components as a Parcelable. writeToParcel and
 * AvailableReminderItemCreator must agree on one field order, which is the constructor order:
 * eight strings, three ints, then receiverName. Any added field has to go into both lists at the
 * same position.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class AvailableReminderItem(
    @Json(name = "title")
    val title: String,
    @Json(name = "mainTitle")
    val mainTitle: String,
    @Json(name = "subTitle")
    val subTitle: String,
    @Json(name = "productName")
    val productName: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "wantedDeliveryDate")
    val wantedDeliveryDate: String,
    @Json(name = "imagePath")
    val imagePath: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "wantedDeliveryDay")
    val wantedDeliveryDay: Int,
    @Json(name = "wantedDeliveryMonth")
    val wantedDeliveryMonth: Int,
    @Json(name = "sendingReasonId")
    val sendingReasonId: Int,
    @Json(name = "receiverName")
    val receiverName: String
) : Parcelable {

    //region PARCELABLE
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order. Reading them back in any other order would silently
     * shift values, for example swapping the day and month ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(mainTitle)
        dest.writeString(subTitle)
        dest.writeString(productName)
        dest.writeString(description)
        dest.writeString(wantedDeliveryDate)
        dest.writeString(imagePath)
        dest.writeString(id)
        dest.writeInt(wantedDeliveryDay)
        dest.writeInt(wantedDeliveryMonth)
        dest.writeInt(sendingReasonId)
        dest.writeString(receiverName)
    }

    companion object {
        @JvmField
        val CREATOR = AvailableReminderItemCreator()
    }

    class AvailableReminderItemCreator : Parcelable.Creator<AvailableReminderItem> {
        override fun createFromParcel(parcel: Parcel): AvailableReminderItem {
            // The !! asserts non-null because each string was written from a non-null property. A
            // null here means the parcel layout disagrees, and the read throws
            // NullPointerException.
            val title = parcel.readString()!!
            val mainTitle = parcel.readString()!!
            val subTitle = parcel.readString()!!
            val productName = parcel.readString()!!
            val description = parcel.readString()!!
            val wantedDeliveryDate = parcel.readString()!!
            val imagePath = parcel.readString()!!
            val id = parcel.readString()!!
            // The ints are read in the same day, month, reason order they were written. The Parcel
            // carries no names that would catch a swap.
            val wantedDeliveryDay = parcel.readInt()
            val wantedDeliveryMonth = parcel.readInt()
            val sendingReasonId = parcel.readInt()
            val receiverName = parcel.readString()!!

            return AvailableReminderItem(
                title,
                mainTitle,
                subTitle,
                productName,
                description,
                wantedDeliveryDate,
                imagePath,
                id,
                wantedDeliveryDay,
                wantedDeliveryMonth,
                sendingReasonId,
                receiverName
            )
        }

        override fun newArray(i: Int): Array<AvailableReminderItem?> {
            return arrayOfNulls(i)
        }
    }
    //endregion

}
