package com.base.widget

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class ParcelCreator : Parcelable.Creator<OrderBasicInfoState> {
    override fun createFromParcel(parcel: Parcel): OrderBasicInfoState {
        // Fields are read in the order they were written, so reordering either side shifts every
        // later value. The range is rebuilt from its two ends.
        return OrderBasicInfoState(
            parcel.readString()!!,
            parcel.readString()!!,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            IntRange(
                parcel.readInt(),
                parcel.readInt()
            ),
            parcel.readParcelable(OrderBasicInfoState::class.java.classLoader),
            OrderBasicInfoView.ImageRoundedCorner.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<OrderBasicInfoState?> {
        return arrayOfNulls(size)
    }

}
