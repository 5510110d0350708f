/*
 * Wraps a list of Subject and makes it Parcelable by hand. writeToParcel stores the list size and
 * then each subject's own record. Creator reads that size back and rebuilds that many subjects.
 * The two methods must therefore keep the same order and layout.
 */
package com.rallemex.rallemex.network.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Subjects(val subjects: List<Subject> = arrayListOf()) : Parcelable {

    // Equality requires the exact same class, not just an instance of Subjects
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Subjects

        return subjects == other.subjects
    }

    override fun hashCode(): Int = subjects.hashCode()

    override fun describeContents(): Int = 0

    /**
     * For example, two subjects are written as the int 2 followed by two subject records.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt(subjects.size)

        for (subject in subjects) {
            subject.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Subjects> = Creator()
    }

    class Creator : Parcelable.Creator<Subjects> {

        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                val subjectsSize = readInt()

                val subjects = mutableListOf<Subject>()

                // Reads until the stored count is reached, so a count of zero or less gives an
                // empty list.
                while (subjects.size < subjectsSize) {
                    subjects.add(parcelableCreator<Subject>().createFromParcel(this))
                }

                Subjects(
                    subjects
                )
            }

        override fun newArray(size: Int): Array<Subjects?> =
            arrayOfNulls(size)
    }
}
