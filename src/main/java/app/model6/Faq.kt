/*
 * A single question and answer pair, read from JSON and passed between Android components as a
 * Parcel. writeToParcel stores the question and then the answer; createFromParcel reads them back
 * in that order and asserts both are non-null.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Faq(
	@Json(name = "question") val question: String,
	@Json(name = "answer") val answer : String
) : Parcelable {
	val answerValue: String
		get() = answer

	val questionValue: String
		get() = question

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(question)
		dest.writeString(answer)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Faq> =
			object : Parcelable.Creator<Faq> {
				override fun createFromParcel(parcel: Parcel): Faq {
					return Faq(
						parcel.readString()!!,
						parcel.readString()!!
					)
				}

				override fun newArray(size: Int): Array<Faq?> {
					return arrayOfNulls<Faq>(size)
				}
			}
	}
}
