/*
 * Wraps a media3 PlayerView and observes a lifecycle, handing all playback work to one
 * PlayerController built with this view. Lifecycle callbacks only fire once the view is added as
 * an observer: pause saves state and then sends an action, resume sends one only if the controller
 * reports wasPlaying, and destroy saves and releases. Detaching from the window also releases.
 * runWhenAttached releases first, then runs its setup task at once or defers it until attachment.
 */
package com.rallemex.library.camera.customview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.home.adapters.ActionThunk
import app.player.PlayerActions
import app.player.PlayerAttachListener
import app.player.PlayerController
import app.player.VideoConfig
import app.player.VolumeAction

/**
 * Lifecycle-aware player view.
 */

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : PlayerView(context, attrs, DEFAULT_STYLE), DefaultLifecycleObserver {

    /**
     * Shared by every method here, so each action, listener and release goes through this one
     * instance.
     */
    val controller = PlayerController(context, this)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controller.release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Saving comes before release so the state is read while the player still exists.
        controller.saveState()
        controller.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        // State is saved before the action below changes playback.
        controller.saveState()
        controller.executeAction(
            "pausePlayback",
            PlayerActions(1)
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        // A video that was not playing stays paused after resume; only a log line is written.
        if (controller.wasPlaying) {
            controller.executeAction(
                "resume",
                PlayerActions(0)
            )
        } else {
            Log.d("ExoPlayerController", "Resume skipped - was not playing")
        }
    }

    fun setOnDurationChangeListener(listener: (Long, Long) -> Unit) {
        // Replaces any earlier listener, since only one is stored.
        controller.progressTracker.listener = listener
    }

    fun togglePlayback() {
        // Pauses a playing video, plays one that is not playing.
        controller.executeAction("togglePlayback", PlayerActions(if (controller.player?.isPlaying == true) 1 else 0))
    }

    fun setVolume(volume: Float) {
        // For example, 1.5 becomes 1.0 and -0.2 becomes 0.0 before the action is sent.
        val clamped = volume.coerceIn(0f, 1f)
        controller.executeAction(
            "setVolume",
            VolumeAction(clamped)
        )
    }

    /**
     * Prefers a positive saved position. Otherwise it uses the live player position, and 0 when
     * there is no player. For example, lastPosition 0 with the player at 3000 gives 3000.
     */
    val knowLastPosition: Long get() = when {
        controller.lastPosition > 0 -> controller.lastPosition
        else -> controller.player?.currentPosition ?: 0L
    }

    fun runWhenAttached(config: VideoConfig, onReady: Player.Listener) {
        // The current player is released before the new config is set up.
        controller.release()

        val postTask = ActionThunk(this, config, onReady, 1)

        // If the view is not attached yet, the task is handed to a PlayerAttachListener registered
        // on this view.
        if (isAttachedToWindow) {
            postTask()
        } else {
            addOnAttachStateChangeListener(PlayerAttachListener(this, postTask))
        }
    }

    companion object {
        /**
         * Passed to PlayerView as the default style attribute.
         */
        const val DEFAULT_STYLE = 0
    }
}
