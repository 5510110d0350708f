/*
 * A parcelable step record: a fixed index and a mutable completion flag.
 */
package app.review2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StepItem(
    val index: Int,
    var isCompleted: Boolean
) : Parcelable {

    override fun toString() = "Step(index=$index, isCompleted=$isCompleted)"
}
