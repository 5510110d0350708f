/*
 * Represents the cancel step of the refund dialog and carries one cancellation type. It serves as
 * its own action and shows no buttons. Equality, hashing, toString and parceling all use only that
 * int, so two instances with the same type compare equal and parcel identically.
 */
package app.refund

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

class CancelStep(val cancellationType: Int) : IssueDialogParams {

    override fun getAction(): CancelStep {
        return this
    }

    override fun isWithButtons(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CancelStep) {
            return false
        }

        return this.cancellationType == other.cancellationType
    }

    override fun hashCode(): Int {
        return this.cancellationType.hashCode()
    }

    override fun toString(): String {
        return "Cancel(cancellationType=" + this.cancellationType + ')'
    }

    override fun writeToParcel(parcel: Parcel, n: Int) {
        parcel.writeInt(this.cancellationType)
    }

    companion object {
        /**
         * Whatever reads instances back must match writeToParcel, which writes only the
         * cancellation type int.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelableCreator(14)
    }
}
