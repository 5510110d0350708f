/*
 * Parcelable bundle of a nullable parent saved state, the current position and the step list,
 * restored together.
 */
package app.review2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StepperSavedState(
    val superSavedState: Parcelable?,
    val currentPosition: Int,
    val steps: List<StepItem>
) : Parcelable {
    override fun toString() =
        "State(superSavedState=$superSavedState, currentPosition=$currentPosition, steps=$steps)"
}
