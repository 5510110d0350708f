/*
 * Holds personalization content, made up of images, a show flag and two lists of name/value pairs,
 * decoded by Moshi and parcelled for passing between Android components. writeToParcel and
 * PersonalizeCreator.createFromParcel share one field order. images uses Parcel's own string-list
 * encoding, while the flag and both NameValue lists use a 0/1 presence tag, and each list adds its
 * size before its items.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.model6.NameValue

data class Personalize(
    @Json(name = "images") val images: List<String>?,
    @Json(name = "isShow") val isShow: Boolean?,
    @Json(name = "spotifyCodes") val spotifyCodes: List<NameValue>?,
    @Json(name = "texts") val texts: List<NameValue>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList stores a null list as length -1, and createStringArrayList returns null
        // for that length, so null survives the round trip without a separate tag.
        dest.writeStringList(images)
        // A nullable Boolean has three states: null is written as 0, true as 1,1 and false as 1,0.
        if (isShow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShow) 1 else 0)
        }
        if (spotifyCodes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(spotifyCodes.size)
            for (item in spotifyCodes) {
                item.writeToParcel(dest, flags)
            }
        }
        if (texts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(texts.size)
            for (item in texts) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    class PersonalizeCreator : android.os.Parcelable.Creator<Personalize> {
        override fun createFromParcel(parcel: Parcel): Personalize {
            val images = parcel.createStringArrayList()
            val isShowTag = parcel.readInt()
            // Any nonzero int after the tag reads back as true.
            val isShow = if (isShowTag == 0) null else parcel.readInt() != 0
            val spotifyCodesTag = parcel.readInt()
            val spotifyCodes = if (spotifyCodesTag == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Each item is decoded by NameValue.CREATOR, which must read exactly what
                // NameValue.writeToParcel wrote, or the texts list that follows starts at the
                // wrong offset.
                ArrayList<NameValue>(size).apply {
                    repeat(size) {
                        add(NameValue.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // texts is read after spotifyCodes because it was written after it, and both lists use
            // the same tag, size, items layout.
            val textsTag = parcel.readInt()
            val texts = if (textsTag == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<NameValue>(size).apply {
                    repeat(size) {
                        add(NameValue.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return Personalize(
                images = images,
                isShow = isShow,
                spotifyCodes = spotifyCodes,
                texts = texts
            )
        }

        override fun newArray(size: Int): Array<Personalize?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Personalize> = PersonalizeCreator()
    }
}
