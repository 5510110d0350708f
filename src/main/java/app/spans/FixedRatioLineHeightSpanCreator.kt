/*
 * Rebuilds the span from the single int that writeToParcel writes, and supplies null-filled
 * arrays.
 */
package app.spans

import android.os.Parcel
import android.os.Parcelable

internal class FixedRatioLineHeightSpanCreator : Parcelable.Creator<FixedRatioLineHeightSpan> {

    override fun createFromParcel(source: Parcel): FixedRatioLineHeightSpan = FixedRatioLineHeightSpan(source.readInt())
    override fun newArray(size: Int): Array<FixedRatioLineHeightSpan?> = kotlin.arrayOfNulls(size)

}
