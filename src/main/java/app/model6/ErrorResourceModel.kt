/*
 * Error or result content (title, description, button text and link, success-icon flag) that Moshi
 * reads from JSON and Android Parcel carries between components. writeToParcel and CREATOR must
 * keep the same field order, because a Parcel stores values by position, not by name.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ErrorResourceModel(
	@Json(name = "title") val title: String,
	@Json(name = "description") val description: String,
	@Json(name = "buttonText") val buttonText: String,
	@Json(name = "buttonLink") val buttonLink: String,
	@Json(name = "isSuccessIcon") val isSuccessIcon: Boolean
) : Parcelable {
	val buttonLinkValue: String
		get() = buttonLink

	val buttonTextValue: String
		get() = buttonText

	val descriptionValue: String
		get() = description

	val titleValue: String
		get() = title

	val isSuccessIconValue: Boolean
		get() = isSuccessIcon

	/**
	 * Writes the four strings first, then the flag; createFromParcel reads them back in this same
	 * order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(description)
		dest.writeString(buttonText)
		dest.writeString(buttonLink)
		// Parcel has no boolean writer here, so true is stored as 1 and false as 0.
		dest.writeInt(if (isSuccessIcon == true) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ErrorResourceModel> =
			object : Parcelable.Creator<ErrorResourceModel> {
				override fun createFromParcel(parcel: Parcel): ErrorResourceModel {
					// The non-null assertions rely on writeToParcel having written four non-null
					// strings; the final int becomes true for any non-zero value.
					return ErrorResourceModel(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						(parcel.readInt() != 0)
					)
				}

				override fun newArray(size: Int): Array<ErrorResourceModel?> {
					return arrayOfNulls<ErrorResourceModel>(size)
				}
			}
	}
}
