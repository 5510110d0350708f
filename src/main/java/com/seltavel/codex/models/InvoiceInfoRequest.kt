/*
 * Holds a customer's invoice contact, address and company tax details, and can be passed between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * the private Parcel constructor, reached through CREATOR, reads them back in that same order. Any
 * new field must be added at the same spot in both.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class InvoiceInfoRequest(
    var name: String = "",
    var email: String = "",
    var phone: String = "",
    var isPermitted: Boolean = false,
    var address: String? = null,
    var taxNumber: String? = null,
    var companyName: String? = null,
    var taxOffice: String? = null,
    var countryId: Int? = null,
    var phoneCountryCodeId: Int? = null,
    var isPermittedData: Boolean = false,
    var invoiceRequested: Boolean = false,
    var useOfInvoice : Int? = null,
    var cityId : Int?= null,
    var districtId : Int? = null

) : Parcelable {
    /**
     * Reads back in exactly the order writeToParcel writes. The !! on name, email and phone holds
     * for parcels written by this class, since those properties are non-null. Booleans come back
     * from 1 or 0 ints.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

        // Drops the company tax details unless all three of them are filled in.
        fun clearCompanyTaxInfo(){
            val isTaxOfficeEmpty = taxOffice.isNullOrEmpty()
            val isTaxNumberEmpty = taxNumber.isNullOrEmpty()
            val isCompanyNameEmpty = companyName.isNullOrEmpty()
            // An empty string counts the same as null. With companyName and taxOffice filled but
            // taxNumber "", all three become null.
            if (isCompanyNameEmpty || isTaxNumberEmpty || isTaxOfficeEmpty) {
                companyName = null
                taxNumber = null
                taxOffice = null
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(email)
            parcel.writeString(phone)
            parcel.writeInt(if (isPermitted) 1 else 0)
            parcel.writeString(address)
            parcel.writeString(taxNumber)
            parcel.writeString(companyName)
            parcel.writeString(taxOffice)
            // Each nullable Int is written as a flag, 0 for null or 1 followed by the value, and
            // the constructor's readInt() == 0 check reverses this. For example, countryId 5
            // writes 1 then 5, and null writes only 0.
            if (countryId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // The !! is needed because countryId is a mutable property, so Kotlin cannot
                // smart-cast it after the null check.
                parcel.writeInt(countryId!!)
            }
            if (phoneCountryCodeId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(phoneCountryCodeId!!)
            }
            parcel.writeInt(if (isPermittedData) 1 else 0)
            parcel.writeInt(if (invoiceRequested) 1 else 0)

            if (useOfInvoice == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(useOfInvoice!!)
            }

            if (cityId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(cityId!!)
            }

            if (districtId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(districtId!!)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion object is named CREATOR so Android finds the static CREATOR field it
         * requires when unparceling this class.
         */
        companion object CREATOR : Parcelable.Creator<InvoiceInfoRequest> {
            override fun createFromParcel(parcel: Parcel): InvoiceInfoRequest {
                return InvoiceInfoRequest(parcel)
            }

            override fun newArray(size: Int): Array<InvoiceInfoRequest?> {
                return arrayOfNulls(size)
            }
        }
}
