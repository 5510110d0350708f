/*
 * Rebuilds an OrderBasicInfoView.ImageRoundedCorner constant from the name string read from a
 * parcel; a null or unknown name throws.
 */
package com.base.widget

import android.os.Parcel
import android.os.Parcelable

class ImageRoundedCornerCreator : Parcelable.Creator<OrderBasicInfoView.ImageRoundedCorner> {
    override fun createFromParcel(parcel: Parcel): OrderBasicInfoView.ImageRoundedCorner {
        return OrderBasicInfoView.ImageRoundedCorner.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OrderBasicInfoView.ImageRoundedCorner?> {
        return arrayOfNulls(size)
    }
}
