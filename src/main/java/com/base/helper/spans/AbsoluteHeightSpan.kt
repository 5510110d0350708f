/*
 * Forces each line the span touches to a fixed pixel height by rescaling the font metrics, and
 * writes its height to a Parcel and rebuilds from one, so it survives being parcelled with its
 * text.
 */
package com.base.helper.spans

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.style.LineHeightSpan
import kotlin.math.roundToInt

internal class AbsoluteHeightSpan(val height: Int) : LineHeightSpan, Parcelable {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val boxHeight = fm.descent - fm.ascent
        // An empty or inverted box would divide by zero or flip the sign, so the metrics stay as
        // they are.
        if (boxHeight <= 0) return
        // Descent grows by height over box height and ascent takes the rest, so the box equals
        // height exactly; e.g. ascent -20, descent 5 and height 50 give ratio 2.0, descent 10 and
        // ascent -40.
        val ratio = height * 1.0F / boxHeight
        fm.descent = (fm.descent * ratio).roundToInt()
        fm.ascent = fm.descent - height
    }

    constructor(source: Parcel) : this(
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<AbsoluteHeightSpan> {
        override fun createFromParcel(parcel: Parcel): AbsoluteHeightSpan = AbsoluteHeightSpan(parcel)

        override fun newArray(size: Int): Array<AbsoluteHeightSpan?> = arrayOfNulls(size)
    }

}
