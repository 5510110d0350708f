package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Şehir bilgileri için gerekli model
 */
@Keep
data class PlaceModel(

	/**
	 * Seçilebilir şehrin ait olduğu kimlik ID bilgisi
	 */
	val key: Int,

	/**
	 * Seçilebilir şehrin görünecek bilgisi
	 */
	val value: String,

	/**
	 * Seçilebilir şehrin görünüp görünmeme bilgisi
	 */
	val showValue: Boolean

) : Parcelable {

	/**
	 * Fields are written as key, value, showValue; createFromParcel reads them in this same order,
	 * so both must change together.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(key)
		dest.writeString(value)
		// Parcel has no boolean write here, so 1 or 0 is stored and any nonzero reads back true.
		dest.writeInt(if (showValue) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PlaceModel> {
		override fun createFromParcel(parcel: Parcel): PlaceModel {
			return PlaceModel(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<PlaceModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PlaceModel> = Creator()
	}
}
