/*
 * Describes an extra item from the API with an image, a thumbnail and an optional quantity, plus a
 * selection flag set on the client. It can be passed between Android components as a Parcelable.
 * The raw fields stay private and are read through the read-only properties.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlin.jvm.Transient

data class ExtraItem(
    @field:Json(name = "imagePath")
    private val imagePath: String?,

    @field:Json(name = "quantity")
    private val quantity: Int?,

    @field:Json(name = "thumbnailImagePath")
    private val thumbnailImagePath: String?,

    @Transient
    var isSelected: Boolean = false
) : Parcelable {

    val imageUrl get() = imagePath
    val quantityValue get() = quantity
    val thumbnailImage get() = thumbnailImagePath

    /**
     * isSelected has a transient backing field, so JSON skips it, but it is still written to and
     * read from the parcel. The selection therefore survives a parcel round trip, and the 0/1
     * marker lets a null quantity come back as null.
     */
    private constructor(parcel: Parcel) : this(
        imagePath = parcel.readString(),
        quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
        thumbnailImagePath = parcel.readString(),
        isSelected = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imagePath)
        if (quantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(thumbnailImagePath)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExtraItem> {
        override fun createFromParcel(parcel: Parcel): ExtraItem {
            return ExtraItem(parcel)
        }

        override fun newArray(size: Int): Array<ExtraItem?> {
            return arrayOfNulls(size)
        }
    }
}
