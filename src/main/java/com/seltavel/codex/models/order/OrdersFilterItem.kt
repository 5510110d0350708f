/*
 * Carries one filter option, with a nullable value, name and selected flag, through an Android
 * Parcel: writeToParcel writes the fields in a fixed order and Creator.createFromParcel reads them
 * back in that same order, so the two must change together.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrdersFilterItem(

	val value: Int?,

	val name: String?,

	val selected: Boolean?


) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable values are written with a leading presence flag
		val value = this.value
		if (value == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(value)
		}
		dest.writeString(name)
		val selected = this.selected
		if (selected == null) {
			dest.writeInt(0)
			return
		}
		dest.writeInt(1)
		dest.writeInt(if (selected) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<OrdersFilterItem> {
		override fun createFromParcel(parcel: Parcel): OrdersFilterItem {
			// Each read mirrors a write: a zero flag yields null, otherwise the next int is the
			// value, and for selected any nonzero int becomes true.
			return OrdersFilterItem(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			)
		}

		override fun newArray(size: Int): Array<OrdersFilterItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OrdersFilterItem> = Creator()
	}


}
