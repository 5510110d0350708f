/*
 * Forces each covered line to a fixed pixel height, scaling descent to the font's proportion. It
 * parcels by writing just that height.
 */
package app.spans

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.style.LineHeightSpan

class FixedRatioLineHeightSpan(val lineHeight: Int) : LineHeightSpan, Parcelable {

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, top: Int, v: Int, fm: Paint.FontMetricsInt) {
        val size = fm.descent - fm.ascent
        // A zero or negative font height would divide by zero, so the metrics are left alone.
        if (size <= 0) {
            return
        }
        // For ascent -30, descent 10 and lineHeight 60: size is 40, descent becomes round(10 ×
        // 1.5) = 15, and ascent becomes 15 − 60 = −45.
        fm.descent = Math.round((fm.descent * (1.0f * lineHeight / size)))
        fm.ascent = fm.descent - lineHeight
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(lineHeight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FixedRatioLineHeightSpan> = FixedRatioLineHeightSpanCreator()
    }

}
