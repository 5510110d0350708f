/*
 * Describes one customization property, including its value, name, character limit, required flag
 * and upload validation. It writes these to a Parcel in a fixed field order that the private
 * constructor reads back in the same order.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductDetailCustomizationPropertyModel(
    var id: Int?,
    var value: String? = "",
    var name: String? = null,
    var characterCount: Int? = null,
    var isRequired: Boolean? = null,
    var uploadValidation: UploadValidationModel? = null,
    var method: String?,
    var placeHolder: String?
) : Parcelable {
    /**
     * Each read here must line up with the write in the same position in writeToParcel; changing a
     * field on one side alone shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<UploadValidationModel>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeInt(id!!)
        }

        writeString(value)

        writeString(name)

        if (characterCount == null) writeInt(0) else {
            writeInt(1)
            writeInt(characterCount!!)
        }

        // The nullable Boolean takes two ints, presence and then 1 or 0, so false is written as 1,
        // 0 and reads back as false rather than null.
        if (isRequired == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isRequired!!) 1 else 0)
        }

        // Written by the nested object's own writeToParcel but read back through
        // parcelableCreator, which uses UploadValidationModel's CREATOR, so both sides must keep
        // the same layout.
        if (uploadValidation == null) writeInt(0) else {
            writeInt(1)
            uploadValidation!!.writeToParcel(this, flags)
        }

        writeString(method)

        writeString(placeHolder)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductDetailCustomizationPropertyModel> {
        override fun createFromParcel(parcel: Parcel) = ProductDetailCustomizationPropertyModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductDetailCustomizationPropertyModel>(size)
    }
}
