/*
 * Describes one order in a reminder list, formats its delivery date for display with Turkish month
 * names, and moves between components as a Parcel. writeToParcel and createFromParcel must keep
 * the same field order. diff lets list adapters match items by their order product token.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class ReminderOrderItem(
    val deliveryDate: Date,
    val imagePath: String,
    val orderProductToken: String,
    val productCode: String,
    val productLink: String,
    val productName: String,
    val receiverName: String,
    val sendingReason: String,
    val sendingReasonId: Int
) : Parcelable {
    /**
     * A new formatter is built on each access, so a delivery date of 5 March 2024 reads "5 Mart
     * 2024".
     */
    val uiReadableDate: String
        get() = SimpleDateFormat(
            "d MMMM yyyy",
            Locale("tr", "TR")
        ).format(deliveryDate)

    /**
     * Gives the same date as "05.03.2024", with the day and month zero-padded.
     */
    val uiReadableTime2: String
        get() = SimpleDateFormat(
            "dd.MM.yyyy",
            Locale("tr", "TR")
        ).format(deliveryDate)

    /**
     * Gives the same date without the year, as "05 Mart".
     */
    val uiReadableTime3: String
        get() = SimpleDateFormat(
            "dd MMMM",
            Locale("tr", "TR")
        ).format(deliveryDate)

    /**
     * Drops empty parts before joining, so an empty sendingReason yields only the date; otherwise
     * the result looks like "5 Mart 2024 - reason".
     */
    val uiDescription: String
        get() = listOf(uiReadableDate, sendingReason).filter { it.isNotEmpty() }
            .joinToString(" - ")

    /**
     * The Date goes through writeSerializable, followed by seven strings and the reason id, and
     * createFromParcel reads them back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(deliveryDate)
        parcel.writeString(imagePath)
        parcel.writeString(orderProductToken)
        parcel.writeString(productCode)
        parcel.writeString(productLink)
        parcel.writeString(productName)
        parcel.writeString(receiverName)
        parcel.writeString(sendingReason)
        parcel.writeInt(sendingReasonId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReminderOrderItem> {
        override fun createFromParcel(parcel: Parcel): ReminderOrderItem {
            // Casts the serializable back to Date; a null string read for any of the non-null
            // fields throws at !!.
            return ReminderOrderItem(
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReminderOrderItem?> {
            return arrayOfNulls(size)
        }

        // Items are identified by their order product token; contents compare by full equality
        private val DIFF = object : DiffUtil.ItemCallback<ReminderOrderItem>() {
            override fun areItemsTheSame(oldItem: ReminderOrderItem, newItem: ReminderOrderItem): Boolean =
                oldItem.orderProductToken == newItem.orderProductToken

            override fun areContentsTheSame(oldItem: ReminderOrderItem, newItem: ReminderOrderItem): Boolean =
                oldItem == newItem
        }

        /**
         * Exposes the private callback so that adapters all share the single DIFF instance.
         */
        val diff: DiffUtil.ItemCallback<ReminderOrderItem>
            get() = DIFF
    }
}
