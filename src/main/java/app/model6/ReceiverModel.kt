/*
 * Models one receiver entry that Moshi fills from JSON and that can be written to and rebuilt from
 * an Android Parcel. writeToParcel writes the fields in a fixed order, and the CREATOR reads them
 * back in that same order, so a field added, removed or moved on one side must change on the other
 * too. addressOption is declared in the body and goes into the parcel last.
 */
package app.model6

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

/**
 * Because addressOption is declared in the body, it is left out of equals, hashCode, toString and
 * copy.
 */
data class ReceiverModel(@field:Json(name = "shoppingCartIdentifierList")
                         var shoppingCartIdentifierList: List<String>? = null,
                         @field:Json(name = "info")
                         var info: AdditionalProductInfo? = null,
                         @field:Json(name = "pageDetail")
                         var pageDetail: List<PageDetail>? = null,
                         @field:Json(name = "address")
                         var address: Address2? = null,
                         @field:Json(name = "location")
                         var location: LocationModel?,
                         @field:Json(name = "options")
                         var options: OptionModel,
                         @field:Json(name = "error")
                         var error: Boolean = false,
                         @field:Json(name = "hasAddressError")
                         var hasAddressError: Boolean = false,
                         @field:Json(name = "flex")
                         var flex: FlexWarning?) : Parcelable {

    // The option a recommended address is offered under on the where-to-go sheet.
    @field:Json(name = "addressOption")
    var addressOption: AddressOption? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList also records a null list, and createStringArrayList reads it back as
        // null, so this field needs no presence flag.
        out.writeStringList(shoppingCartIdentifierList)
        // A presence int comes before each nullable object: 0 means null and nothing follows,
        // while 1 means the object's fields follow.
        if (null == info) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info!!.writeToParcel(out, flags)
        }

        // A list of two entries writes 1, then 2, then the fields of both entries; a null list
        // writes only 0.
        if (pageDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val pageDetailList = pageDetail as List<PageDetail>
            // the element count precedes the elements
            out.writeInt(pageDetailList.size)
            for (selectorDetail in pageDetailList) {
                selectorDetail.writeToParcel(out, flags)
            }
        }

        if (null == address) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address!!.writeToParcel(out, flags)
        }

        if (null == location) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location!!.writeToParcel(out, flags)
        }

        // options has no presence flag, so its fields always come right after the location entry.
        options.writeToParcel(out, flags)
        // Booleans are written as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (error) 1 else 0)
        out.writeInt(if (hasAddressError) 1 else 0)
        if (null == flex) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            flex!!.writeToParcel(out, flags)
        }
        // AddressOption is not Parcelable, so its title goes behind a presence flag.
        if (null == addressOption) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(addressOption!!.title)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiverModel> = object : Parcelable.Creator<ReceiverModel> {
            override fun createFromParcel(`in`: Parcel): ReceiverModel {
                // Arguments are evaluated left to right, so the reads follow the write order; a 0
                // flag gives null and reads nothing more.
                return ReceiverModel(`in`.createStringArrayList(),
                    if (`in`.readInt() == 0) null
                    else AdditionalProductInfo.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null
                    else {
                        // The stored count both sizes the ArrayList and sets how many PageDetail
                        // entries are read.
                        val size = `in`.readInt()
                        ArrayList<PageDetail>(size).apply {
                            repeat(size) { add(parcelableCreator<PageDetail>().createFromParcel(`in`)) }
                        }
                    },
                    if (`in`.readInt() == 0) null
                    else Address2.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null
                    else LocationModel.CREATOR.createFromParcel(`in`),
                    OptionModel.CREATOR.createFromParcel(`in`),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    if (`in`.readInt() != 0) FlexWarning.CREATOR.createFromParcel(`in`) else null
                ).apply {
                    // This is read last because it is not a constructor field; a 1 flag rebuilds
                    // it from the title string alone.
                    addressOption = if (`in`.readInt() != 0) AddressOption(`in`.readString()) else null
                }
            }

            override fun newArray(size: Int): Array<ReceiverModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
