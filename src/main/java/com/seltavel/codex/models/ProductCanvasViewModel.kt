/*
 * Carries print and preview geometry, image URLs, a product id and type, and a template list for a
 * canvas, and makes them Parcelable so instances can pass between Android components.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. Changing either side alone shifts every later read. Nullable numbers get an
 * int presence flag before the value, strings rely on Parcel's own null handling, and the template
 * list is written as a flag, a count, then each element. The companion's CREATOR field is what the
 * framework looks up to rebuild instances.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

public data class ProductCanvasViewModel(
    val printWidth: Double?,
    val printHeight: Double?,
    val canvasLeft: Double?,
    val canvasTop: Double?,
    val previewWidth: Double?,
    val previewHeight: Double?,
    val bgImageUrl: String?,
    val maskImageUrl: String?,
    val productDetailValueId: String?,
    val productType: Int?,
    val templates: List<Templates>?
) : Parcelable {
    /**
     * Each nullable number is written as a 0 alone when null, or as a 1 followed by the value; for
     * example, a printWidth of 2.5 writes 1 and then 2.5.
     */
    public override fun writeToParcel(dest: android.os.Parcel, flags: Int): Unit {
        if (printWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(printWidth)
        }
        if (printHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(printHeight)
        }
        if (canvasLeft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(canvasLeft)
        }
        if (canvasTop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(canvasTop)
        }
        if (previewWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(previewWidth)
        }
        if (previewHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(previewHeight)
        }
        // writeString stores null itself, so these three need no flag.
        dest.writeString(bgImageUrl)
        dest.writeString(maskImageUrl)
        dest.writeString(productDetailValueId)
        if (productType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productType)
        }
        // A non-null list is written as 1, then its size, then each element through its own
        // writeToParcel; a list of 3 writes 1, 3 and three entries.
        if (templates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(templates.size)
            for (value in templates.listIterator()) {
                value.writeToParcel(dest, flags)
            }
        }
    }

    public override fun describeContents(): Int = 0

    public companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Parcelable lookup expects it.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ProductCanvasViewModel> = Creator()
    }

    public class Creator : Parcelable.Creator<ProductCanvasViewModel> {
        public override fun createFromParcel(parcel: android.os.Parcel): ProductCanvasViewModel {
            // Reads must follow the write order exactly; a flag of 0 means null, and no value
            // follows it.
            val printWidth = if (parcel.readInt() == 0) null else parcel.readDouble()
            val printHeight = if (parcel.readInt() == 0) null else parcel.readDouble()
            val canvasLeft = if (parcel.readInt() == 0) null else parcel.readDouble()
            val canvasTop = if (parcel.readInt() == 0) null else parcel.readDouble()
            val previewWidth = if (parcel.readInt() == 0) null else parcel.readDouble()
            val previewHeight = if (parcel.readInt() == 0) null else parcel.readDouble()
            val bgImageUrl = parcel.readString()
            val maskImageUrl = parcel.readString()
            val productDetailValueId = parcel.readString()
            val productType = if (parcel.readInt() == 0) null else parcel.readInt()
            // Rebuilds the list from the stored count, decoding each element in sequence with
            // Templates.CREATOR.
            val templates = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val result = ArrayList<Templates>(size)
                repeat(size) {
                    result.add(Templates.CREATOR.createFromParcel(parcel))
                }
                result
            }
            return ProductCanvasViewModel(printWidth, printHeight, canvasLeft, canvasTop, previewWidth, previewHeight, bgImageUrl, maskImageUrl, productDetailValueId, productType, templates)
        }

        public override fun newArray(size: Int): Array<ProductCanvasViewModel?> = arrayOfNulls<ProductCanvasViewModel>(size)
    }
}
