/*
 * Holds a description, title and link as nullable strings, with value equality and Parcel support.
 * TextsModel writes and reads this type inline through writeToParcel and CREATOR, so the
 * three-string layout here defines part of that parent's format too.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class TextsBaseModel(val desc: String?, val title: String?, val link: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun equals(other: Any?): Boolean {
        // Compares the fields one by one and returns false at the first difference. Two instances
        // with all three fields null are equal.
        if (other !is TextsBaseModel) return false
        else if (this.desc != other.desc) return false
        else if (this.title != other.title) return false
        else if (this.link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        var result = desc?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextsBaseModel(desc=$desc, title=$title, link=$link)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Inside with(dest) the Parcel is the receiver. The qualifier makes each name resolve
            // to this model's property.
            writeString(this@TextsBaseModel.desc)
            writeString(this@TextsBaseModel.title)
            writeString(this@TextsBaseModel.link)
        }
    }

    companion object CREATOR : Parcelable.Creator<TextsBaseModel> {
        override fun createFromParcel(parcel: Parcel): TextsBaseModel {
            // The constructor's argument order, desc, title then link, matches the write order, so
            // each string returns to its own field.
            return TextsBaseModel(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TextsBaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
