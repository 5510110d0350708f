/*
 * A value holder that pairs an optional remaining-time model with a flag for whether to show it.
 * Both start empty or false and are exposed only through getters.
 */
package com.seltavel.codex.models

class RealtimeViewModel {
    private var remainingTimeModel: RemainingTimeModel? = null
    private var showRemainingTime: Boolean = false


    fun getRemainingTimeModel() = remainingTimeModel
    fun isShowRemainingTime() = showRemainingTime


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealtimeViewModel) return false

        if (remainingTimeModel != other.remainingTimeModel) return false
        if (showRemainingTime != other.showRemainingTime) return false

        return true
    }

    override fun hashCode(): Int {
        // A null remaining-time model hashes as 0. The flag is then folded in with the 31
        // multiplier, covering the same two fields equals compares.
        var result = remainingTimeModel?.hashCode() ?: 0
        result = 31 * result + showRemainingTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "RealtimeViewModel(remainingTimeModel=$remainingTimeModel, showRemainingTime=$showRemainingTime)"
    }

}
