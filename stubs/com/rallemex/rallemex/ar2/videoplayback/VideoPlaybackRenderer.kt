// Stand-in for the AR video screen's GL renderer (not rebuilt here): it keeps the textures, the
// player and the video to show, and hands the video to the player; it draws nothing and, as the
// Vuforia stand-in tracks no target, no tap is inside a target.
package com.rallemex.rallemex.ar2.videoplayback

import android.app.Activity
import com.vuforia.Vec3F
import java.util.Vector

class VideoPlaybackRenderer(private val activity: Activity) {
    val trackedPosition = Vec3F()
    val seekPositions = IntArray(1)
    var active = false
        private set
    var cameraStarted = false
        private set
    private var textures: Vector<Any>? = null
    private var player: VideoPlayer? = null
    var videoUrl: String? = null
        private set
    private var startPosition = 0
    private var autoplay = false

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun onCameraStarted() {
        cameraStarted = true
    }

    fun setTextures(textures: Vector<Any>?) {
        this.textures = textures
    }

    fun setVideoPlayer(player: VideoPlayer?) {
        this.player = player
    }

    fun setVideoUrl(url: String, position: Int, autoplay: Boolean) {
        videoUrl = url
        startPosition = position
        this.autoplay = autoplay
    }

    fun loadVideo() {
        videoUrl?.let { player?.load(it, startPosition, autoplay) }
    }

    fun resetVideo() {
        player?.unload()
        videoUrl = null
    }

    fun isTapInsideTarget(x: Float, y: Float): Boolean = false
}
