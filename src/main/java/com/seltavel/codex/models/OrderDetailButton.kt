/*
 * Holds a button's text and link and carries them across a Parcel as two strings.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OrderDetailButton(val text: String, val link: String) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(text)
		parcel.writeString(link)
	}

	override fun describeContents(): Int {
		// Zero means the contents hold no file descriptors.
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrderDetailButton> {
		override fun createFromParcel(parcel: Parcel): OrderDetailButton {
			// Reads the strings in the order writeToParcel wrote them; a null string throws here.
			return OrderDetailButton(parcel.readString()!!, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<OrderDetailButton?> {
			return arrayOfNulls(size)
		}
	}
}
