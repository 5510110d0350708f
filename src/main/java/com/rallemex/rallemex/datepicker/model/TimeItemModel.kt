package com.rallemex.rallemex.datepicker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.rallemex.data.models.AbsDropDownModel
import java.util.UUID

@Keep
data class TimeItemModel(
    val text: String,
    val message: String? = null,
    val specialTime: SpecialTime? = null,
    val timeId: Int? = null,
    var isSelected: Boolean = false
) : AbsDropDownModel() {

    // Falls back to a random id when no time id is set
    val uniqueId = timeId?.toString() ?: UUID.randomUUID().toString()

    /**
     * Two items with the same text share a key.
     */
    override val key: Int get() = text.hashCode()

    override val value: String get() = text

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as a 0/1 presence flag, followed by its value only when the
     * flag is 1. isSelected is written as 0/1. uniqueId is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(this@TimeItemModel.text)
            writeString(this@TimeItemModel.message)
            if (specialTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                specialTime.writeToParcel(parcel, flags)
            }
            if (timeId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeInt(timeId)
            }
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeItemModel> = object : Parcelable.Creator<TimeItemModel> {
            override fun createFromParcel(parcel: Parcel): TimeItemModel {
                // Reads rely on left-to-right argument order to match the writes. Text must not be
                // null. With a null timeId, a fresh random uniqueId is made on every read.
                return TimeItemModel(parcel.readString()!!, parcel.readString(),
                    if (parcel.readInt() == 0) null else SpecialTime.CREATOR.createFromParcel(
                        parcel
                    ), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TimeItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
