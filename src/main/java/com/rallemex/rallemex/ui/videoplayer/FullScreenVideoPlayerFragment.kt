/*
 * Plays one video full screen from navigation arguments: URL, start position and whether to
 * autoplay. An empty URL leaves at once; otherwise the screen enters full screen and window insets
 * are wired in. Insets keep the close and volume controls below the system bars and the progress
 * and bottom bars above them. A seek bar and a key listener adjust the music stream volume.
 * Lifecycle calls pause and resume playback and restore light system bars. The player controller
 * is released when the view binding is torn down. Playback state changes toggle the loading
 * spinner and how long the controller stays visible.
 */
package com.rallemex.rallemex.ui.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.survey.RemoteConfigProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.extensions.applyLightSystemBars
import com.base.extensions.applySystemBarsOverlay
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentFullScreenVideoPlayerBinding
import playback.PlaybackStateListener
import app.player.CacheConfig
import app.player.VideoConfig
import screen.enterFullScreen
import videoplayer.FullScreenVideoPlayerFragmentArgs
import videoplayer.PlayerControlsController
import videoplayer.VolumeKeyListener
import app.ui3.setClickAndDisable

/**
 * [Fragment] for full screen video player.
 */
@SuppressLint("UnsafeOptInUsageError")
class FullScreenVideoPlayerFragment : Fragment(R.layout.fragment_full_screen_video_player),
    PlaybackStateListener, Player.Listener {

    /**
     * Releasing the controller here ties it to the view's life, not the fragment's.
     */
    val binding by viewBinding(
        FragmentFullScreenVideoPlayerBinding::bind,
        onViewDestroyed = { playerController.release() }
    )
    private val args by navArgs<FullScreenVideoPlayerFragmentArgs>()

    val audioManager by lazy {
        requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    val playerController by lazy {
        PlayerControlsController(this)
    }

    /**
     * Read once, on first use, and passed into the cache config.
     */
    private val isCompact by lazy { RemoteConfigProvider(8)() as Boolean }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no URL there is nothing to play. The screen pops back before full screen or any
        // listener is set up.
        if (args.url.isEmpty()) {
            val navController = findNavController()
            navController.popBackStack()
            return
        }

        enterFullScreen()

        with(binding) {
            // Each listener returns the insets unconsumed, so other views still receive them. For
            // example, a 63 px top system bar inset gives the close button a 63 px top margin.
            ViewCompat.setOnApplyWindowInsetsListener(close) { v, insets ->
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                }
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(volumeParent) { v, insets ->
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                }
                insets
            }

            // Both ids must exist in the player view's controller layout for these listeners to
            // attach.
            for (controlView in listOf<View>(
                playerView.findViewById(R.id.exo_progress),
                playerView.findViewById(R.id.exo_bottom_bar)
            )) {
                ViewCompat.setOnApplyWindowInsetsListener(controlView) { v, insets ->
                    v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    }
                    insets
                }
            }

            close.setClickAndDisable { findNavController().navigateUp() }
            volumeToggle.setClickAndDisable { playerController.syncVolume() }

            // Controls show automatically only when playback does not start on its own, so a
            // paused start shows them.
            playerView.setControllerAutoShow(!args.playWhenReady)
            playerView.setVolume(1f)
            playerView.runWhenAttached(
                VideoConfig(
                    videoPath = args.url,
                    startPositionMs = args.position,
                    autoPlay = args.playWhenReady,
                    cacheConfig = CacheConfig(isCompact)
                ),
                this@FullScreenVideoPlayerFragment
            )
            playerController.syncVolume()
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags change the volume, so setting the progress in code does not
                    // feed back into the AudioManager.
                    if (fromUser) {
                        // Progress is used directly as the stream volume index; progress 7 sets
                        // index 7. The seek bar range must match the stream's volume range. Flags
                        // 0 means the system volume panel is not shown.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }

        // The decor view and the fragment view are both made focusable in touch mode. The fragment
        // view then holds focus and receives key events for VolumeKeyListener.
        requireActivity().window.decorView.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
        requireView().let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener(VolumeKeyListener(this))
        }
    }

    override fun onPause() {
        // Playback pauses whenever the fragment leaves the foreground.
        binding.playerView.controller.executeAction("pause") { it.pause() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes and the overlay bars come back on return. Focus is requested again so
        // volume keys keep reaching the view.
        binding.playerView.controller.executeAction("play") { it.play() }
        applySystemBarsOverlay()
        requireView().requestFocus()
    }

    override fun onDestroyView() {
        // Light system bars are restored before the view goes away, undoing the overlay set in
        // onResume.
        applyLightSystemBars()
        super.onDestroyView()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING, Player.STATE_IDLE -> {
                // While buffering or idle, the controller hides after 5 s and the spinner is
                // shown.
                binding.playerView.controllerShowTimeoutMs = 5000
                binding.progressBar.visibility = View.VISIBLE
            }

            Player.STATE_READY -> {
                // The spinner hides once the player is ready. The controller timeout stays at
                // whatever was set last.
                binding.progressBar.visibility = View.GONE
            }

            Player.STATE_ENDED -> {
                with(binding.playerView) {
                    // A timeout of 0 keeps the controller on screen after the end until playback
                    // buffers again, which sets it back to 5000 ms.
                    controllerShowTimeoutMs = 0
                    showController()
                }
            }
        }
    }

}
