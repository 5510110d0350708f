/*
 * Holds region ids with optional city and district names, and makes them Parcelable by writing and
 * reading the three strings in the same order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class ProductCommentData(
	val regionIdList: String,
	val cityName: String?,
	val districtName: String?,
) : Parcelable {
	/**
	 * Reads the strings in write order; a null region string becomes an empty string, because that
	 * field is non-null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(regionIdList)
		parcel.writeString(cityName)
		parcel.writeString(districtName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProductCommentData> {
		override fun createFromParcel(parcel: Parcel): ProductCommentData {
			return ProductCommentData(parcel)
		}

		override fun newArray(size: Int): Array<ProductCommentData?> {
			return arrayOfNulls(size)
		}
	}
}
