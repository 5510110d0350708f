/*
 * Describes a selectable payment option and carries it between Android components as a Parcelable.
 * Fields are written in a fixed order, and CREATOR reads them back in that same order. Nullable
 * integers are framed with a presence flag, so null and real values both survive the round trip.
 */
package com.seltavel.codex.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class PaymentTypeItem(
    val id: Int = -1,
    val name: String = "",
    val systemName: String = "",
    val description: String? = null,
    val url: String? = null,
    val subPaymentId: Int? = null,
    val nameResId: Int? = null
): Parcelable {
    /**
     * Prefers the literal name. Otherwise it resolves nameResId through the context, but only for
     * a positive id, so a null or 0 id yields an empty string.
     */
    fun getDisplayName(context: Context): String {
        return when {
            name.isNotEmpty() -> name
            nameResId != null && nameResId > 0 -> context.getString(nameResId)
            else -> ""
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PaymentTypeItem> {
            override fun createFromParcel(source: Parcel): PaymentTypeItem {
                return PaymentTypeItem(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int): Array<PaymentTypeItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(id)
            it.writeString(name)
            it.writeString(systemName)
            it.writeString(description)
            it.writeString(url)
            // A 0 marks null; otherwise 1 comes before the value, so subPaymentId = 7 writes 1
            // then 7, and createFromParcel reads the flag before deciding whether to read the
            // value.
            if (subPaymentId == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(subPaymentId)
            }
            if (nameResId == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(nameResId)
            }
        }
    }
}
