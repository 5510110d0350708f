package com.rallemex.rallemex.order

import android.os.Parcel
import android.os.Parcelable

sealed interface Page : Parcelable {

    /**
     * Sipariş iptal sayfasını temsil eden [Page] modelidir.
     */
    data class Cancel(val cancellationType: Int) : Page {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order here must match the read order in createFromParcel, because the
            // parcel is read back positionally.
            dest.writeInt(cancellationType)
        }

        class CancelCreator : Parcelable.Creator<Cancel> {
            override fun createFromParcel(parcel: Parcel): Cancel {
                return Cancel(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Cancel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cancel> = CancelCreator()
        }
    }

    /**
     * Sipariş iade sayfasını temsil eden [Page] modelidir.
     */
    object Refund : Page {
        @JvmField
        val CREATOR: Parcelable.Creator<Refund> = RefundCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A placeholder int is written so that createFromParcel has a value to read; keep the
            // two paired.
            dest.writeInt(1)
        }

        class RefundCreator : Parcelable.Creator<Refund> {
            override fun createFromParcel(parcel: Parcel): Refund {
                // Consumes the placeholder int; the value is ignored because Refund is a single
                // shared object.
                parcel.readInt()
                return Refund
            }

            override fun newArray(size: Int): Array<Refund?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * İlgili [Page] modelinin temsil ettiği sayfanın iade sayfası olup olmadığını bildiren özellik.
     * Eğer temsil ettiği sayfa iade sayfası ise true değerini, değil ise false döndürür.
     * */
    val isRefund: Boolean
        get() = this is Refund

    /**
     * [Page] modelini iptal sayfasına dönüştürür.
     * Eğer mümkün değilse ClassCastException fırlatır.
     * */
    fun asCancel(): Cancel = this as Cancel
}
