/*
 * Holds the fields of a card payment request, which Moshi maps to JSON keys and Android can pass
 * between components as a Parcelable. writeToParcel writes every field in a fixed order, and
 * CreditCardRequestCreator reads them back in that same order to rebuild the object. The three
 * nullable Boolean and Int fields are each written as a presence int followed by the value, so
 * writer and reader must change together.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class CreditCardRequestModel(
    @field:Json(name = "number")
    var number: String? = null,
    @field:Json(name = "bankOrderId")
    var bankOrderId: String? = null,
    @field:Json(name = "month")
    var month: String? = null,
    @field:Json(name = "year")
    var year: String? = null,
    @field:Json(name = "cvv")
    var cvv: String? = null,

    @field:Json(name = "registerCard")
    var registerCard: Boolean? = null,
    @field:Json(name = "installmentId")
    var installmentId: Int? = null,
    @field:Json(name = "selectedCardId")
    var selectedCardId: Int? = null,
    @field:Json(name = "externalEncryptedData")
    var externalEncryptedData: String? = null,
    @field:Json(name = "paymentMethodNonce")
    var paymentMethodNonce: String? = null,

    ) : Parcelable {
    /**
     * Returns 0, which under the Parcelable contract means the parcel holds no special objects
     * such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel exactly; the string fields may be null and are
     * read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(bankOrderId)
        parcel.writeString(month)
        parcel.writeString(year)
        parcel.writeString(cvv)


        // Nullable values are written as a presence flag followed by the value
        if (registerCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so registerCard = false writes 1 (present) and then
            // 0.
            parcel.writeInt(if (registerCard == true) 1 else 0)
        }

        if (installmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // installmentId = 3 writes 1 and then 3, while null writes only 0, so the reader
            // consumes one or two ints depending on the flag.
            parcel.writeInt(installmentId!!)
        }

        if (selectedCardId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedCardId!!)
        }

        parcel.writeString(externalEncryptedData)

        parcel.writeString(paymentMethodNonce)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardRequestModel> = CreditCardRequestCreator()
    }

    class CreditCardRequestCreator : Parcelable.Creator<CreditCardRequestModel> {
        override fun createFromParcel(parcel: Parcel): CreditCardRequestModel {
            val number = parcel.readString()
            val bankOrderId = parcel.readString()
            val month = parcel.readString()
            val year = parcel.readString()
            val cvv = parcel.readString()

            // The flag is read first, and the value int is read only when the flag is nonzero; any
            // nonzero value becomes true.
            val registerCard = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val installmentId = if (parcel.readInt() == 0) null else parcel.readInt()

            val selectedCardId = if (parcel.readInt() == 0) null else parcel.readInt()

            val externalEncryptedData = parcel.readString()

            val paymentMethodNonce = parcel.readString()


            // Arguments follow the constructor's parameter order.
            return CreditCardRequestModel(number, bankOrderId, month, year, cvv, registerCard, installmentId, selectedCardId, externalEncryptedData, paymentMethodNonce)
        }

        override fun newArray(size: Int): Array<CreditCardRequestModel?> {
            return arrayOfNulls(size)
        }
    }

}
