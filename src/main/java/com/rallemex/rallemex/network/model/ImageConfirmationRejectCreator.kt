/*
 * Rebuilds ImageConfirmationReject from a Parcel. It reads description, reason count, each reason
 * and warning in the order writeToParcel wrote them.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import app.model6.ImageConfirmationRejectReason

class ImageConfirmationRejectCreator : Parcelable.Creator<ImageConfirmationReject> {

    override fun createFromParcel(dest: Parcel): ImageConfirmationReject {
        val descriptionText = dest.readString()
        val count = dest.readInt()
        // The count sets the list's starting capacity, and the loop reads exactly that many
        // reasons. A count of 0 gives an empty list.
        val list = ArrayList<ImageConfirmationRejectReason>(count)
        for (i in 0 until count) {
            list.add(ImageConfirmationRejectReason.CREATOR.createFromParcel(dest))
        }
        val warningText = dest.readString()
        // The !! operators throw NullPointerException if the Parcel held a null string in either
        // place.
        return ImageConfirmationReject(descriptionText!!, list, warningText!!)
    }

    override fun newArray(size: Int): Array<ImageConfirmationReject?> {
        return arrayOfNulls(size)
    }
}
