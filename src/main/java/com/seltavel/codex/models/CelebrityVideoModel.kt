/*
 * Describes one celebrity video entry as immutable fields, with value equality over all eight and
 * Parcelable support so it can pass between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: an int id, six strings,
 * then the selected flag as an int. CelebrityVideoSuccessResponse places this layout at the start
 * of its own parcel.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class CelebrityVideoModel(private val id: Int, private val senderName: String, private val receiverName: String, private val celebrityName: String, private val celebrityImage: String, private val videoTypeValue: String, private val path: String, private val selected: Boolean) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebrityVideoModel) return false

        if(id != other.id) return false
        if(senderName != other.senderName) return false
        if(receiverName != other.receiverName) return false
        if(celebrityName != other.celebrityName) return false
        if(celebrityImage != other.celebrityImage) return false
        if(videoTypeValue != other.videoTypeValue) return false
        if(path != other.path) return false
        if(selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + senderName.hashCode()
        result = 31 * result + receiverName.hashCode()
        result = 31 * result + celebrityName.hashCode()
        result = 31 * result + celebrityImage.hashCode()
        result = 31 * result + videoTypeValue.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "CelebrityVideoModel(id=$id, senderName=$senderName, receiverName=$receiverName, celebrityName=$celebrityName, celebrityImage=$celebrityImage, videoTypeValue=$videoTypeValue, path=$path, selected=$selected)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format. Changing it without changing createFromParcel
     * shifts every later read onto the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(senderName)
        dest.writeString(receiverName)
        dest.writeString(celebrityName)
        dest.writeString(celebrityImage)
        dest.writeString(videoTypeValue)
        dest.writeString(path)
        // The flag is written as an int, so true is stored as 1 and false as 0.
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CelebrityVideoModel> {
        override fun createFromParcel(parcel: Parcel): CelebrityVideoModel {
            // Reads back in write order. The !! turns a null string into a NullPointerException,
            // because every string field is non-null. Any nonzero int reads back as selected.
            return CelebrityVideoModel(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,parcel.readInt() != 0)
        }

        /**
         * The framework uses this to allocate typed arrays. Every entry starts as null.
         */
        override fun newArray(size: Int): Array<CelebrityVideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
