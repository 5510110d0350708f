/*
 * Reads a product canvas description from JSON using Moshi field names, and passes it between
 * Android components as a hand-written Parcelable. writeToParcel and
 * ProductCanvasViewModelCreator.createFromParcel must visit the same fields in the same order: six
 * optional doubles, three strings, an optional int, then the optional template list. Each nullable
 * number is stored as an int presence flag followed by its value. The list is stored as a flag, a
 * count, and then each Templates element written by Templates itself.
 */
package app.model6

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Every constructor field is a mutable var and defaults to null, except templates, which starts as
 * an empty list, so a no-argument instance can be built.
 */
data class ProductCanvasViewModel(
    @field:Json(name = "printWidth")
    var printWidth: Double? = null,
    @field:Json(name = "printHeight")
    var printHeight: Double? = null,
    @field:Json(name = "canvasLeft")
    var canvasLeft: Double? = null,
    @field:Json(name = "canvasTop")
    var canvasTop: Double? = null,
    @field:Json(name = "previewWidth")
    var previewWidth: Double? = null,
    @field:Json(name = "previewHeight")
    var previewHeight: Double? = null,
    @field:Json(name = "bgImageUrl")
    var bgImageUrl: String? = null,
    @field:Json(name = "maskImageUrl")
    var maskImageUrl: String? = null,
    @field:Json(name = "productDetailValueId")
    var productDetailValueId: String? = null,
    @field:Json(name = "productType")
    var productType: Int? = null,
    @field:Json(name = "templates")
    var templates: List<Templates>? = ArrayList()
) : Parcelable {
    /** The product images the canvas may start from, and the one it opens with (not parcelled). */
    @field:Json(name = "imageLocations")
    var imageLocations: List<String>? = null
    /**
     * This and imageLocations are declared in the body, not the constructor, so the data class
     * equals, hashCode, toString and copy leave them out.
     */
    @field:Json(name = "defaultImageIndex")
    var defaultImageIndex: Int? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // For example, a printWidth of 210.0 writes int 1 and then double 210.0, while null
            // writes only int 0; the reader checks this flag before it reads a double.
            if (printWidth == null) writeInt(0) else {
                writeInt(1); writeDouble(printWidth!!)
            }
            if (printHeight == null) writeInt(0) else {
                writeInt(1); writeDouble(printHeight!!)
            }
            if (canvasLeft == null) writeInt(0) else {
                writeInt(1); writeDouble(canvasLeft!!)
            }
            if (canvasTop == null) writeInt(0) else {
                writeInt(1); writeDouble(canvasTop!!)
            }
            if (previewWidth == null) writeInt(0) else {
                writeInt(1); writeDouble(previewWidth!!)
            }
            if (previewHeight == null) writeInt(0) else {
                writeInt(1); writeDouble(previewHeight!!)
            }
            // Strings need no presence flag because writeString and readString carry null
            // themselves.
            writeString(bgImageUrl)
            writeString(maskImageUrl)
            writeString(productDetailValueId)
            if (productType == null) writeInt(0) else {
                writeInt(1); writeInt(productType!!)
            }
            // A local copy of the mutable property lets the null check smart-cast, and it keeps
            // the written size matching the elements written.
            val templates = templates
            if (templates == null) writeInt(0) else {
                writeInt(1)
                // Size followed by each element, without per-element null markers
                writeInt(templates.size)
                templates.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where the Android framework looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = ProductCanvasViewModelCreator()
    }

    class ProductCanvasViewModelCreator : Parcelable.Creator<ProductCanvasViewModel> {
        override fun createFromParcel(source: Parcel): ProductCanvasViewModel =
            source.run {
                // The arguments are positional, so their order must follow writeToParcel exactly;
                // imageLocations and defaultImageIndex come back null.
                ProductCanvasViewModel(
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else {
                        // A count of 0 gives an empty list, not null; only a flag of 0 gives null.
                        val size = readInt()
                        val list = ArrayList<Templates>(size)
                        // parcelableCreator<Templates>() must read exactly what Templates.writeToParcel wrote,
                        // or the parcel position drifts.
                        repeat(size) { list.add(parcelableCreator<Templates>().createFromParcel(this)) }
                        list
                    }
                )
            }

        override fun newArray(size: Int): Array<ProductCanvasViewModel?> = arrayOfNulls(size)
    }
}
