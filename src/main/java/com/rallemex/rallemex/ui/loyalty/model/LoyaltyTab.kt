/*
 * Describes a loyalty tab as a type, title, selection flag and child tabs, and flattens that tree
 * into a Parcel depth-first so it can be handed between screens and rebuilt in the same shape.
 */
package com.rallemex.rallemex.ui.loyalty.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoyaltyTab(
	val type: Int,
	val title: String,
	var isSelected: Boolean = true,
	val subTabs: List<LoyaltyTab> = emptyList(),
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(
		dest: Parcel,
		flags: Int,
	) {
		dest.writeInt(type)
		dest.writeString(title)
		dest.writeInt(if (isSelected) 1 else 0)
		// The child count goes before the children so the reader knows how many nested records to
		// consume.
		dest.writeInt(subTabs.size)
		subTabs.forEach {
			it.writeToParcel(dest, flags)
		}
	}

	companion object {
		/** The argument key a loyalty tab page is handed under. */
		const val PAGE_DATA_KEY = "LoyaltyTabFragment_arg"

		@JvmField
		val CREATOR = object : Parcelable.Creator<LoyaltyTab> {
			override fun createFromParcel(source: Parcel): LoyaltyTab {
				val type = source.readInt()
				val title = source.readString().orEmpty()
				val isSelected = source.readInt() == 1
				val subTabs = List(source.readInt()) { createFromParcel(source) }
				return LoyaltyTab(type, title, isSelected, subTabs)
			}

			override fun newArray(size: Int): Array<LoyaltyTab?> = arrayOfNulls(size)
		}
	}
}
