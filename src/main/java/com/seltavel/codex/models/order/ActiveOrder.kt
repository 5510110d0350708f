/*
 * Holds one active order item with display text, permission flags, tokens, price and product
 * detail, and moves it between components through a Parcel. The secondary constructor reads fields
 * in exactly the sequence writeToParcel writes them. Nested types are written and read through
 * their own writeToParcel and CREATOR. Nullable lists and objects are preceded by an int flag so
 * the reader knows whether a payload follows.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.OrderProductCancelReason

data class ActiveOrder(
    val id: Int,
    val imageUrl: String?,
    val name: String?,
    val statusText: String?,
    private val orderTrackingUrl: String?,
    val canMessagingBranch: Boolean,
    val canCancelItem: Boolean,
    private val isCanRefundItem: Boolean,
    private val orderProductToken: String?,
    private val cancelReasons: List<OrderProductCancelReason>?,
    private val canReserveOrderItem: Boolean,
    private val customerToken: String?,
    private val price: OrderProductPriceView,
    private val walletTrackingData: WalletTrackingData?,
    private val orderToken: String,
    private val product: OrderProductDetailView
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field. Any nonzero int reads back as true, and
     * orderToken is read with !!, so a null string in that slot throws instead of building the
     * object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Reached only when the preceding flag was nonzero. The count tells how many reasons
            // follow, e.g. flag 1, count 2, then two reason records.
            val size = parcel.readInt()
            ArrayList<OrderProductCancelReason>(size).apply {
                // Each reason consumes its own fields from the same parcel, so the count must
                // match exactly or later fields are read misaligned.
                repeat(size) { add(OrderProductCancelReason.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        OrderProductPriceView.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) WalletTrackingData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        OrderProductDetailView.CREATOR.createFromParcel(parcel)
    )

    /**
     * Changing the order or encoding of any step here needs the same change in the parcel
     * constructor, or every field after it decodes wrongly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(imageUrl)
        dest.writeString(name)
        dest.writeString(statusText)
        dest.writeString(orderTrackingUrl)
        dest.writeInt(if (canMessagingBranch) 1 else 0)
        dest.writeInt(if (canCancelItem) 1 else 0)
        dest.writeInt(if (isCanRefundItem) 1 else 0)
        dest.writeString(orderProductToken)
        // A null list writes only 0; an empty list writes 1 then 0, so null and empty stay
        // distinct after reading.
        if (cancelReasons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cancelReasons.size)
            for (i in cancelReasons) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (canReserveOrderItem) 1 else 0)
        dest.writeString(customerToken)
        price.writeToParcel(dest, flags)
        // Uses the same presence-flag scheme as cancelReasons: 0 alone for null, otherwise 1
        // followed by the object's own fields.
        if (walletTrackingData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            walletTrackingData.writeToParcel(dest, flags)
        }
        dest.writeString(orderToken)
        product.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveOrder> {
        override fun createFromParcel(parcel: Parcel): ActiveOrder {
            return ActiveOrder(parcel)
        }

        override fun newArray(size: Int): Array<ActiveOrder?> {
            return arrayOfNulls(size)
        }
    }


}
