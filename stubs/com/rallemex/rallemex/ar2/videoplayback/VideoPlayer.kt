// Stand-in for the AR video screen's video player (it plays a video into the GL renderer's
// texture, not rebuilt here): it keeps the player's state (loaded, playing, paused, position) and
// decodes nothing.
package com.rallemex.rallemex.ar2.videoplayback

import android.app.Activity

class VideoPlayer {
    enum class State { NOT_READY, READY, PLAYING, PAUSED, STOPPED, REACHED_END, ERROR }

    private var status = State.NOT_READY
    private var position = 0
    private var activity: Activity? = null
    var url: String? = null
        private set

    fun init(): Boolean {
        status = State.NOT_READY
        return true
    }

    fun deinit(): Boolean {
        unload()
        activity = null
        return true
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun load(url: String, position: Int, autoplay: Boolean): Boolean {
        this.url = url
        this.position = position.coerceAtLeast(0)
        status = if (autoplay) State.PLAYING else State.READY
        return true
    }

    fun unload(): Boolean {
        url = null
        status = State.NOT_READY
        return true
    }

    fun isPrepared(): Boolean = status != State.NOT_READY && status != State.ERROR

    fun getStatus(): State = status

    fun play(position: Int): Boolean {
        if (!isPrepared()) return false
        if (position >= 0) this.position = position
        status = State.PLAYING
        return true
    }

    fun pause(): Boolean {
        if (status != State.PLAYING) return false
        status = State.PAUSED
        return true
    }

    fun getCurrentPosition(): Int = position
}
