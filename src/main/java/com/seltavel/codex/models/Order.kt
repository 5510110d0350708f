/*
 * Holds an order's details and serializes them by hand for Android's Parcel. writeToParcel writes
 * every field in one fixed order, and Creator.createFromParcel reads them back in exactly that
 * order. Any field added, removed or reordered must change both methods together. Lists are
 * written as a presence flag, then a size, then each element's own parcel data. Nullable strings
 * rely on Parcel.writeString/readString, which handle null without a separate flag.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.seltavel.codex.models.order.Banner

@Keep
data class Order(
    var banners: List<Banner>?,
    val branches: List<Branche>?,
    val buttons: List<ButtonAttributes>?,
    val customerIdHashed: String,
    val formattedOrderDate: String?,
    val id: Int?,
    val orderDate: String?,
    val orderIdHashed: String,
    val orderItemsStatusText: String?,
    val paymentInfos: List<LabelValue>?,
    val receivers: List<Receiver>?,
    val totalPrice: String?,
    val summary: Summary?,
    val sender: Sender?,
    val pay: Pay?,
    val availableReminderItem: AvailableReminderItem?
) : Parcelable {

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied to a local because banners is a var, and Kotlin cannot smart-cast a mutable
        // property to non-null.
        val banners = banners
        if (banners == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, two banners write 1, 2 and then both banners, while a null list writes
            // just 0. Elements carry no flag of their own, so the list element types must stay
            // non-null.
            dest.writeInt(banners.size)
            for (banner in banners) {
                banner.writeToParcel(dest, flags)
            }
        }
        if (branches == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(branches.size)
            for (branche in branches) {
                branche.writeToParcel(dest, flags)
            }
        }
        if (buttons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buttons.size)
            for (attributes in buttons) {
                attributes.writeToParcel(dest, flags)
            }
        }
        // customerIdHashed and orderIdHashed are non-null, so the reader applies !! to them.
        dest.writeString(customerIdHashed)
        dest.writeString(formattedOrderDate)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes the unboxed Int, which the null check above allows through a smart cast.
            dest.writeInt(id)
        }
        dest.writeString(orderDate)
        dest.writeString(orderIdHashed)
        dest.writeString(orderItemsStatusText)
        if (paymentInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentInfos.size)
            for (value in paymentInfos) {
                value.writeToParcel(dest, flags)
            }
        }
        if (receivers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receivers.size)
            for (receiver in receivers) {
                receiver.writeToParcel(dest, flags)
            }
        }
        dest.writeString(totalPrice)
        if (summary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            summary.writeToParcel(dest, flags)
        }
        if (sender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sender.writeToParcel(dest, flags)
        }
        if (pay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pay.writeToParcel(dest, flags)
        }
        if (availableReminderItem == null) {
            dest.writeInt(0)
            // Returns early as the last field; both branches end the parcel at this point.
            return
        }
        dest.writeInt(1)
        availableReminderItem.writeToParcel(dest, flags)
    }

    /**
     * Returns 0 because no field writes a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Each readInt here consumes the presence flag written for banners. Reading fields out
            // of order would shift every later read onto the wrong bytes.
            val banners = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Banner>(size).apply {
                    // parcelableCreator from kotlinx.parcelize supplies Banner's creator, and it
                    // is called once per element.
                    repeat(size) { add(parcelableCreator<Banner>().createFromParcel(parcel)) }
                }
            }
            val branches = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Branche>(size).apply {
                    repeat(size) { add(Branche.CREATOR.createFromParcel(parcel)) }
                }
            }
            val buttons = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ButtonAttributes>(size).apply {
                    repeat(size) { add(parcelableCreator<ButtonAttributes>().createFromParcel(parcel)) }
                }
            }
            val customerIdHashed = parcel.readString()
            val formattedOrderDate = parcel.readString()
            // The flag is read first, and only a nonzero flag leads to the second readInt that
            // holds the value.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val orderDate = parcel.readString()
            val orderIdHashed = parcel.readString()
            val orderItemsStatusText = parcel.readString()
            val paymentInfos = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<LabelValue>(size).apply {
                    repeat(size) { add(LabelValue.CREATOR.createFromParcel(parcel)) }
                }
            }
            val receivers = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Receiver>(size).apply {
                    repeat(size) { add(Receiver.CREATOR.createFromParcel(parcel)) }
                }
            }
            val totalPrice = parcel.readString()
            val summary = if (parcel.readInt() == 0) null else Summary.CREATOR.createFromParcel(parcel)
            val sender = if (parcel.readInt() == 0) null else Sender.CREATOR.createFromParcel(parcel)
            val pay = if (parcel.readInt() == 0) null else parcelableCreator<Pay>().createFromParcel(parcel)
            // The condition is inverted compared with the other fields, but it decodes the same
            // flag: nonzero means present.
            val availableReminderItem =
                if (parcel.readInt() != 0) AvailableReminderItem.CREATOR.createFromParcel(parcel) else null
            // The !! on the two hashed ids throws NullPointerException if the parcel held null for
            // either of them.
            return Order(
                banners,
                branches,
                buttons,
                customerIdHashed!!,
                formattedOrderDate,
                id,
                orderDate,
                orderIdHashed!!,
                orderItemsStatusText,
                paymentInfos,
                receivers,
                totalPrice,
                summary,
                sender,
                pay,
                availableReminderItem
            )
        }

        /**
         * Supplies arrays of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
