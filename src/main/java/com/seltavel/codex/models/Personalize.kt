/*
 * Carries optional personalization content as a hand-written Parcelable, and @Keep stops code
 * shrinking from removing or renaming the class. CREATOR must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Personalize(
    val images: List<String>?,
    val isShow: Boolean?,
    val spotifyCodes: List<NameValue>?,
    val texts: List<NameValue>?
): Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Personalize> {
            override fun createFromParcel(source: Parcel): Personalize {
                return Personalize(
                    source.createStringArrayList(),
                    if(source.readInt() == 0 ) null else source.readInt()!=0,
                    if(source.readInt() == 0) null else MutableList(source.readInt()) { NameValue.CREATOR.createFromParcel(source) },
                    if(source.readInt()==0) null else MutableList(source.readInt()) { NameValue.CREATOR.createFromParcel(source) }
                )
            }

            override fun newArray(size: Int): Array<Personalize?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeStringList(images)
            // A null Boolean writes only 0, false writes 1 then 0, and true writes 1 then 1, so
            // the reader's first int decides null and the second decides the value.
            if(isShow == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isShow) 1 else 0)
            }
            // Each list is framed as a presence flag, its size, then each NameValue in its own
            // parcel layout, so a list of 2 writes 1, 2, then two entries.
            if(spotifyCodes == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(spotifyCodes.size)
                spotifyCodes.forEach {tmp ->
                    tmp.writeToParcel(dest,flags)
                }
            }
            if(texts == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(texts.size)
                texts.forEach {tmp ->
                    tmp.writeToParcel(dest,flags)
                }
            }
        }
    }
}
