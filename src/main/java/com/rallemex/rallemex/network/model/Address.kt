/*
 * Holds one saved address as the JSON field names in the @Json annotations describe it, and offers
 * it as a drop-down item whose key is the id and whose shown text is the contact name. It is also
 * written to and rebuilt from an Android Parcel by hand: writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order and encoding. equals,
 * hashCode and toString are written out by hand and cover only the constructor fields, so the two
 * properties declared in the body play no part in them.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.data.models.KeyValue
import com.squareup.moshi.Json
import app.model6.PlaceModel

/**
 * isSelected is a constructor parameter with a default, so it takes part in equals and hashCode
 * like the JSON fields, and changing it changes both results.
 */
data class Address(
    @Json(name = "id") val id: Int,
    @Json(name = "addressName") val addressName: String,
    @Json(name = "addressDescription") val addressDescription: String,
    @Json(name = "contactName") val contactName: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "addressLine") val addressLine: String,
    @Json(name = "city") val city: KeyValue,
    @Json(name = "district") val district: KeyValue,
    @Json(name = "region") val region: KeyValue,
    @Json(name = "country") val country: KeyValue,
    @Json(name = "state") val state: KeyValue,
    @Json(name = "phoneCountryId") val phoneCountryId: Int,
    @Json(name = "placeName") val placeName: String,
    @Json(name = "placeType") val placeType: PlaceModel?,
    @Json(name = "extIntNo") val extIntNo: String,
    @Json(name = "showExtIntNo") val showExtIntNo: Boolean,
    @Json(name = "postalCode") val postalCode: String,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude : Double,
    @Json(name = "showDistrict") val showDistrict: Boolean,
    @Json(name = "sendingPlaceId") val sendingPlaceId: Int,
    @Json(name = "showState") val showState: Boolean,
    var isSelected: Boolean = false
) : AbsDropDownModel() {
    /** The full address line with the neighbourhood, as the address list shows it. */
    @Json(name = "neighbourhoodFullAddress") var neighbourhoodFullAddress: String = ""
    /**
     * Nullable so that a missing value can stay distinct from false; the parcel code writes it
     * with writeValue so that the null survives the round trip.
     */
    @Json(name = "allFieldsChangeable") var allFieldsChangeable: Boolean? = null


    /**
     * Maps the drop-down key to id and the drop-down text to contactName, not to addressName.
     */
    override val key: Int
        get() = id
    override val value: String
        get() = contactName

    /**
     * Each value written here is read back positionally in createFromParcel, so adding, removing
     * or moving a line here needs the same change there, or every later field is read from the
     * wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(addressName)
        dest.writeString(addressDescription)
        dest.writeString(contactName)
        dest.writeString(phoneNumber)
        dest.writeString(addressLine)
        dest.writeParcelable(city, flags)
        dest.writeParcelable(district, flags)
        dest.writeParcelable(region, flags)
        dest.writeParcelable(country, flags)
        dest.writeParcelable(state, flags)
        dest.writeInt(phoneCountryId)
        dest.writeString(placeName)
        // A presence flag comes before placeType so that the reader knows whether to call
        // PlaceModel.CREATOR; a null placeType writes only 0 and no model data.
        dest.writeInt(if (placeType != null) 1 else 0)
        placeType?.writeToParcel(dest, flags)
        dest.writeString(extIntNo)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        dest.writeInt(if (showExtIntNo) 1 else 0)
        dest.writeString(postalCode)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(if (showDistrict) 1 else 0)
        dest.writeInt(sendingPlaceId)
        dest.writeInt(if (showState) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        // The two body properties are written after all constructor fields because the reader sets
        // them in an apply block after the constructor call.
        dest.writeString(neighbourhoodFullAddress)
        dest.writeValue(allFieldsChangeable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * neighbourhoodFullAddress and allFieldsChangeable are not compared, so two addresses that
     * differ only in those are equal. isSelected is compared, so toggling selection on an address
     * held in a hash-based collection changes how that collection finds it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Address

        if (id != other.id) return false
        if (addressName != other.addressName) return false
        if (addressDescription != other.addressDescription) return false
        if (contactName != other.contactName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (addressLine != other.addressLine) return false
        if (city != other.city) return false
        if (district != other.district) return false
        if (region != other.region) return false
        if (country != other.country) return false
        if (state != other.state) return false
        if (phoneCountryId != other.phoneCountryId) return false
        if (placeName != other.placeName) return false
        if (placeType != other.placeType) return false
        if (extIntNo != other.extIntNo) return false
        if (showExtIntNo != other.showExtIntNo) return false
        if (postalCode != other.postalCode) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (showDistrict != other.showDistrict) return false
        if (sendingPlaceId != other.sendingPlaceId) return false
        if (showState != other.showState) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, with the multiplier 31; Int fields are
     * added directly and a null placeType adds 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + addressName.hashCode()
        result = 31 * result + addressDescription.hashCode()
        result = 31 * result + contactName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + addressLine.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + phoneCountryId
        result = 31 * result + placeName.hashCode()
        result = 31 * result + (placeType?.hashCode() ?: 0)
        result = 31 * result + extIntNo.hashCode()
        result = 31 * result + showExtIntNo.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + showDistrict.hashCode()
        result = 31 * result + sendingPlaceId
        result = 31 * result + showState.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    /**
     * Leaves out the two body properties, as equals does.
     */
    override fun toString(): String {
        return "Address(id=$id, addressName=$addressName, addressDescription=$addressDescription, contactName=$contactName, phoneNumber=$phoneNumber, addressLine=$addressLine, city=$city, district=$district, region=$region, country=$country, state=$state, phoneCountryId=$phoneCountryId, placeName=$placeName, placeType=$placeType, extIntNo=$extIntNo, showExtIntNo=$showExtIntNo, postalCode=$postalCode, latitude=$latitude, longitude=$longitude, showDistrict=$showDistrict, sendingPlaceId=$sendingPlaceId, showState=$showState, isSelected=$isSelected)"
    }


    /**
     * Naming the companion CREATOR gives Address a static CREATOR field, which is where Android
     * looks to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Arguments are positional and follow the write order; each !! turns a null string
            // into a NullPointerException, which only a parcel written in another layout would
            // produce.
            return Address(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Address::class.java.classLoader)!!,
                parcel.readParcelable(Address::class.java.classLoader)!!,
                parcel.readParcelable(Address::class.java.classLoader)!!,
                parcel.readParcelable(Address::class.java.classLoader)!!,
                parcel.readParcelable(Address::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) PlaceModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            ).apply {
                // A null string here becomes the empty string, the property's default.
                neighbourhoodFullAddress = parcel.readString() ?: ""
                // readValue returns the boxed Boolean or null as writeValue stored it.
                allFieldsChangeable = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            }
        }

        /**
         * Returns an array of nulls of the requested size, to be filled when a parcel holds an
         * array of addresses.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
