/*
 * Rebuilds the stateless Success result from a parcel, reading and dropping one int, and makes
 * empty Success arrays.
 */
package com.rallemex.rallemex.torvitra

import android.os.Parcel
import android.os.Parcelable

class SuccessResultCreator : Parcelable.Creator<TorviTraFragment.Result.Success> {
    override fun createFromParcel(parcel: Parcel): TorviTraFragment.Result.Success {
        // Moves the read position past this int; Success holds no state, so the value is unused.
        parcel.readInt()
        return TorviTraFragment.Result.Success
    }

    override fun newArray(size: Int): Array<TorviTraFragment.Result.Success?> {
        return Array(size) { null }
    }
}
