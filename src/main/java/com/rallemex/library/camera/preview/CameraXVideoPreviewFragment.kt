/*
 * Plays back a recorded video named in the navigation arguments, with a play/pause button and a
 * seek-bar timeline, and reports retake or accept to the parent fragment. The fragment is itself a
 * Player.Listener and is handed to runWhenAttached along with the video config. Seek-bar moves go
 * through playbackListener to the controller's player. When playback ends, the player is rewound
 * and the bar is reset to zero.
 */
package com.rallemex.library.camera.preview

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.rallemex.rallemex.R
import com.rallemex.library.camera.databinding.LibrariesFragmentCameraxPreviewVideoBinding
import androidx.media3.common.Player
import app.ui3.ifElse
import app.camera.StatusBarStyler

import dd.CameraXVideoPreviewFragmentArgs

import app.player.VideoConfig


class CameraXVideoPreviewFragment :
    Fragment(R.layout.libraries_fragment_camerax_preview_video) , Player.Listener {

    /**
     * Runs when the binding is cleared and detaches the seek listener, so that it cannot reach a
     * destroyed view.
     */
    private val binding by viewBinding(LibrariesFragmentCameraxPreviewVideoBinding::bind) {
        it.timeline.seekBar.removeListener(playbackListener)
    }

    private val args by navArgs<CameraXVideoPreviewFragmentArgs>()


    private val navigation by lazy {
        (requireParentFragment() as? CameraFragmentNavigation)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        binding.playPause.setImageResource(
            ifElse(isPlaying, R.drawable.exo_styled_controls_pause, R.drawable.exo_styled_controls_play)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player view's controller once the view is torn down.
        binding.playerView.controller.release()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(StatusBarStyler(this))

        binding.reTake.setOnClickListener {
            navigation?.onTakePicture()
        }

        binding.useVideo.setOnClickListener {
            navigation?.takeAction(args.video)
        }

        binding.playPause.setOnClickListener {
            binding.playerView.togglePlayback()
        }

        binding.playerView.runWhenAttached(
            VideoConfig(args.video, 0L, false), this
        )

        // Thumbnails and the seek bar both come from the same video argument as the player.
        binding.timeline.container.loadThumbnails(args.video)
        binding.timeline.seekBar.addListener(playbackListener)

        binding.playerView.setOnDurationChangeListener { player, durationMs ->

        }
    }

    /**
     * The bar value is used as a millisecond position. Nothing happens if the controller has no
     * player yet.
     */
    private val playbackListener: (Float) -> Unit = { value ->
        binding.playerView.controller
            .player
            ?.seekTo(value.toLong())
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // flag 4: playback state changed; state 4: playback ended
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) &&
            player.playbackState == Player.STATE_ENDED) {
            // Pausing and clearing playWhenReady make sure the rewind below does not restart
            // playback.
            player.pause()
            player.playWhenReady = false
            player.seekTo(0L)
            binding.timeline.seekBar.setProgress(0f)
        }
    }
}
