// Stand-ins for media3 ExoPlayer internals (the player's pending playback-info updates, its playlist
// timeline and media holders) as the app's copied player-update branch reads and writes them.
package player

open class Timeline {
    open fun isEmpty(): Boolean = true

    /** Fills [period] for the period with [uid]; this stand-in has no periods and leaves it as it is. */
    open fun lookupPeriod(uid: Any?, period: Period): Period = period
}

class PlaylistTimeline(@JvmField val timelines: Array<Timeline>) : Timeline() {
    override fun isEmpty(): Boolean = timelines.all { it.isEmpty() }
}

class Period {
    @JvmField var offset: Long = 0L
}

class PeriodId(@JvmField val uid: Any?, private val adGroupIndex: Int = -1) {
    fun isAd(): Boolean = adGroupIndex != -1

    override fun equals(other: Any?): Boolean = other is PeriodId && other.uid == uid && other.adGroupIndex == adGroupIndex

    override fun hashCode(): Int = (uid?.hashCode() ?: 0) * 31 + adGroupIndex
}

class PlaybackState(
    @JvmField val timeline: Timeline,
    @JvmField val periodId: PeriodId,
    @JvmField val startPosition: Long,
    @JvmField val discontinuityPosition: Long,
)

class MediaHolder {
    @JvmField var timeline: Timeline? = null
}

class StateUpdate(
    @JvmField val state: Any?,
    @JvmField val ackCount: Int,
    @JvmField val hasDiscontinuity: Boolean,
    @JvmField val discontinuityReason: Int,
)

/** Turns the current value into the updated one. */
fun interface StateUpdater {
    fun apply(current: Any?): Any?
}

/** The player whose state the updates are applied to; applyState only records the last state here. */
open class PlayerController(@JvmField var playbackState: PlaybackState) {
    @JvmField var pendingAcks = 0
    @JvmField var discontinuityReason = 0
    @JvmField var hasPendingDiscontinuity = false
    @JvmField var maskingIndex = -1
    @JvmField var maskingPosition = 0L
    @JvmField val holders: MutableList<Any?> = ArrayList()
    @JvmField val period = Period()

    open fun currentIndex(): Int = if (maskingIndex == -1) 0 else maskingIndex

    open fun applyState(
        state: PlaybackState,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityPositionMs: Long,
        windowIndex: Int,
        ignored: Boolean,
    ) {
        playbackState = state
    }
}
