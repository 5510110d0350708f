/*
 * Holds invoice and contact details that Moshi maps to the JSON names in the annotations, and that
 * can be passed between Android components as a Parcel. The secondary constructor must read fields
 * in the same order that writeToParcel writes them. Booleans are stored as 0/1 ints, and nullable
 * ints use the presence-flag helpers at the bottom. clearInvalidCompanyInfo drops incomplete
 * company data in place.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class InvoiceInfoRequest(
    @Json(name = "name") var name: String = "",
    @Json(name = "email") var email: String = "",
    @Json(name = "phone") var phone: String = "",
    @Json(name = "isPermitted") var isPermitted: Boolean = false,
    @Json(name = "address") var address: String? = null,
    @Json(name = "taxNumber") var taxNumber: String? = null,
    @Json(name = "companyName") var companyName: String? = null,
    @Json(name = "taxOffice") var taxOffice: String? = null,
    @Json(name = "countryId") var countryId: Int? = null,
    @Json(name = "phoneCountryCodeId") var phoneCountryCodeId: Int? = null,
    @Json(name = "isPermittedData") var isPermittedData: Boolean = false,
    @Json(name = "invoiceRequested") var invoiceRequested: Boolean = false,
    @Json(name = "useOfInvoice") var useOfInvoice: Int? = null,
    @Json(name = "cityId") var cityId: Int? = null,
    @Json(name = "districtId") var districtId: Int? = null
) : Parcelable {
    /**
     * Each read must match the write order exactly. The first three strings are asserted non-null,
     * so a parcel holding null in any of them throws.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt() != 0,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readIntNullValue(),
        source.readIntNullValue(),
        source.readInt() != 0,
        source.readInt() != 0,
        source.readIntNullValue(),
        source.readIntNullValue(),
        source.readIntNullValue()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(email)
        writeString(phone)
        writeInt((if (isPermitted) 1 else 0))
        writeString(address)
        writeString(taxNumber)
        writeString(companyName)
        writeString(taxOffice)
        // For example, countryId = 5 writes 1 then 5, while null writes only 0, which
        // readIntNullValue turns back into null.
        writeIntPair(countryId)
        writeIntPair(phoneCountryCodeId)
        writeInt((if (isPermittedData) 1 else 0))
        writeInt((if (invoiceRequested) 1 else 0))
        writeIntPair(useOfInvoice)
        writeIntPair(cityId)
        writeIntPair(districtId)
    }

    /**
     * Company fields are kept only as a complete set: if any one of the three is null or empty,
     * all three become null. It returns the same mutated instance, so calls can be chained.
     */
    fun clearInvalidCompanyInfo(): InvoiceInfoRequest {
        if (taxNumber.isNullOrEmpty() || taxOffice.isNullOrEmpty() || companyName.isNullOrEmpty()) {
            companyName = null
            taxNumber = null
            taxOffice = null
        }
        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceInfoRequest> = object : Parcelable.Creator<InvoiceInfoRequest> {
            override fun createFromParcel(source: Parcel): InvoiceInfoRequest = InvoiceInfoRequest(source)
            override fun newArray(size: Int): Array<InvoiceInfoRequest?> = arrayOfNulls(size)
        }
    }
}

// A nullable int is stored as a presence flag followed by the value.
private fun Parcel.readIntNullValue(): Int? = if (readInt() == 0) null else readInt()

private fun Parcel.writeIntPair(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}
