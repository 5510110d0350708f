/*
 * Groups three optional TextsBaseModel texts, strip, thanks and tooltip, into one Parcelable. Each
 * child is preceded by a presence marker and then written inline by its own writeToParcel. CREATOR
 * reads each marker and, when it is nonzero, calls TextsBaseModel.CREATOR on the same Parcel. The
 * children must be written and read in the same fixed order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class TextsModel(val strip: TextsBaseModel?, val thanks: TextsBaseModel?, val tooltip: TextsBaseModel?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Marker 0 means null. Marker 1 is followed by the child's three strings. With strip
            // null and the other two present, the Parcel holds 0, then 1 and three strings, then 1
            // and three strings.
            if (strip == null) writeInt(0) else {
                writeInt(1)
                // The child is written inline without any type information, so the reader must
                // call TextsBaseModel.CREATOR directly at this same position.
                strip.writeToParcel(dest, flags)
            }
            if (thanks == null) writeInt(0) else {
                writeInt(1)
                thanks.writeToParcel(dest, flags)
            }
            if (tooltip == null) writeInt(0) else {
                writeInt(1)
                tooltip.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each child is compared through TextsBaseModel.equals, so two models are equal when their
     * texts match field by field, even if the child objects are different instances.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TextsModel) return false
        else if (this.strip != other.strip) return false
        else if (this.thanks != other.thanks) return false
        else if (this.tooltip != other.tooltip) return false
        return true
    }

    override fun hashCode(): Int {
        var result = strip?.hashCode() ?: 0
        result = 31 * result + (thanks?.hashCode() ?: 0)
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextsModel(strip=$strip, thanks=$thanks, tooltip=$tooltip)"
    }

    companion object CREATOR : Parcelable.Creator<TextsModel> {
        override fun createFromParcel(parcel: Parcel): TextsModel {
            // Left-to-right argument evaluation reads each marker immediately before its child,
            // which keeps the strip, thanks, tooltip order used by writeToParcel.
            return TextsModel(
                if (parcel.readInt() == 0) null else TextsBaseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextsBaseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextsBaseModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TextsModel?> {
            return arrayOfNulls(size)
        }
    }
}
