/*
 * Models a settings response as an optional list of steps and an optional banner. Each Step is
 * Parcelable, so writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order, because Parcel data carries no field names.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

data class GarvaDexSettingsResponse(
    val steps: List<Step>?,
    val banner: Banner?
) {
    data class Step(
        val type: Int,
        val detailId: String?,
        val sameDayDetailId: Int?,
        val personalizedDetailId: Int?,
        val personalizedText: String?,
        val required: Boolean,
        val icon: String,
        val text: String,
    ) : Parcelable {

        // Unknown type values fall back to Location
        fun getStepType(): StepType {
            return StepType.entries.firstOrNull { it.value == this.type } ?: StepType.Location
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(type)
            parcel.writeString(detailId)
            // Nullable Ints are written as a presence flag, then the value: 7 becomes 1,7, while
            // null becomes only 0, so a reader must check the flag first.
            if (sameDayDetailId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(sameDayDetailId)
            }
            if (personalizedDetailId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(personalizedDetailId)
            }
            parcel.writeString(personalizedText)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
            parcel.writeInt(if (required) 1 else 0)
            parcel.writeString(icon)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Step> {
            override fun createFromParcel(parcel: Parcel): Step {
                return Step(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Step?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Banner(
        val image: String,
        val link: String,
    )

    /**
     * getStepType compares value against Step.type, so a new type needs an entry here or it
     * resolves to Location.
     */
    enum class StepType(val value: Int) {
        Location(1),
        Picker(2),
        CategoryPicker(3),
    }
}
