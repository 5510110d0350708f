// Stand-in for media3's Player (androidx.media3:media3-common, not served by the registries here): the playback calls the app makes; plays nothing.
package androidx.media3.common

interface Player {
    var volume: Float
    val currentPosition: Long
    val duration: Long get() = 0L
    val isPlaying: Boolean
    val playbackState: Int

    fun play()

    fun pause()

    fun stop()

    fun release()

    fun setVideoSurface(surface: android.view.Surface?) {}

    var repeatMode: Int
        get() = REPEAT_MODE_OFF
        set(value) {}

    /** Whether playback goes on once the player is ready; the stand-in plays while it is playing. */
    var playWhenReady: Boolean
        get() = isPlaying
        set(value) {}

    fun seekTo(positionMs: Long) {}

    fun setMediaItems(mediaItems: List<MediaItem>) {}

    fun prepare() {}

    fun addListener(listener: Listener) {}

    fun removeListener(listener: Listener) {}

    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}

        fun onIsPlayingChanged(isPlaying: Boolean) {}

        fun onEvents(player: Player, events: Events) {}
    }

    /** The kinds of change a listener hears of at once. */
    class Events(private val events: Set<Int>) {
        fun contains(event: Int): Boolean = event in events
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class RepeatMode

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4

        const val EVENT_PLAYBACK_STATE_CHANGED = 4

        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
        const val REPEAT_MODE_ALL = 2
    }
}
