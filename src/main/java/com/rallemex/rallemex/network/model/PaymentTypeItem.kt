/*
 * Describes a payment option decoded by Moshi, with a default for every field so that missing JSON
 * keys still produce an object. The item is parcelled in a fixed field order, and
 * PaymentTypeItemCreator reads it back in the same order. Each of the two nullable ints is written
 * as a 0/1 tag, followed by the value only when present. resolveName builds a display label from
 * either the server name or a string resource.
 */
package com.rallemex.rallemex.network.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PaymentTypeItem(
    @Json(name = "id") val id: Int = -1,
    @Json(name = "name") val name: String = "",
    @Json(name = "systemName") val systemName: String = "",
    @Json(name = "description") val description: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "subPaymentId") val subPaymentId: Int? = null,
    @Json(name = "nameResId") val nameResId: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(systemName)
        dest.writeString(description)
        dest.writeString(url)
        // Parcel has no nullable-int write, so the tag tells null apart from a real value: 5 is
        // written as 1,5, while null is written as just 0.
        if (subPaymentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subPaymentId)
        }
        if (nameResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nameResId)
        }
    }

    /**
     * The server-supplied name wins, and nameResId is used only when that name is empty and the id
     * is positive, so a null, 0 or negative id gives "". For example, name "" with nameResId null
     * maps to -1, fails the check and returns "".
     */
    fun resolveName(context: Context): String {
        return if (name.isNotEmpty()) {
            name
        } else if ((nameResId ?: -1) > 0) {
            context.getString(nameResId!!)
        } else {
            ""
        }
    }

    class PaymentTypeItemCreator : android.os.Parcelable.Creator<PaymentTypeItem> {
        override fun createFromParcel(parcel: Parcel): PaymentTypeItem {
            val id = parcel.readInt()
            // writeString accepts null for description and url, but name and systemName must come
            // back non-null or the !! throws.
            val name = parcel.readString()!!
            val systemName = parcel.readString()!!
            val description = parcel.readString()
            val url = parcel.readString()
            // The tag is read before the value, and the value int is consumed only when the tag is
            // nonzero, mirroring the write side.
            val subPaymentId = if (parcel.readInt() == 0) null else parcel.readInt()
            val nameResId = if (parcel.readInt() == 0) null else parcel.readInt()

            return PaymentTypeItem(
                id = id,
                name = name,
                systemName = systemName,
                description = description,
                url = url,
                subPaymentId = subPaymentId,
                nameResId = nameResId
            )
        }

        override fun newArray(size: Int): Array<PaymentTypeItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTypeItem> = PaymentTypeItemCreator()
    }
}
