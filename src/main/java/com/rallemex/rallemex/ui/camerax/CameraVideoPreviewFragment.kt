/*
 * Previews a recorded video with a player and a thumbnail timeline whose range the user can drag,
 * then sends either a retake or a use-video result back to CameraXFragment and pops the back
 * stack. Navigation args supply the file path, the durations and the preview info. The player is
 * created on the view, and PlayerEventListener swaps the play/pause icon and starts or stops
 * positionUpdater on a main-thread handler. While playing, positionUpdater pushes the player
 * position into the timeline and rewinds at the range end. Dragging the range pauses and seeks the
 * player.
 */
package com.rallemex.rallemex.ui.camerax

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.media3.common.Player
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.base.views.video.VideoThumbnailsRangeSelectorView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.extension.bottom
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.extension.take
import com.rallemex.corev2.extension.top
import com.google.android.material.internal.ViewUtils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import unnamed.BaseFragment
import unnamed.CameraVideoPreviewFragmentArgs
import unnamed.FragmentCameraPreviewVideoBinding
import unnamed.InsetsConfig
import unnamed.VideoPlayerController
import unnamed.applyScreenMode
import unnamed.resetScreenMode
import unnamed.setUpFragmentView
import by.kirich1409.viewbindingdelegate.viewBinding

class CameraVideoPreviewFragment : BaseFragment(R.layout.fragment_camera_preview_video) {

    override fun screenName(): String? {
        return null
    }

    private val args: CameraVideoPreviewFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentCameraPreviewVideoBinding::bind) { it.timeLine }

    /**
     * Set once the timeline has been configured; setupRangeSelector returns early while it is
     * true.
     */
    private var rangeInitialized = false

    /**
     * Bound to the main looper so positionUpdater touches views and the player on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    lateinit var appBehaviour: AppBehaviour

    private val playerEventListener by lazy { PlayerEventListener(this) }
    /**
     * Starts at 0 to args.durationMicros; each finished drag overwrites both ends with the
     * selection converted to milliseconds.
     */
    private val trimRange by lazy { TrimRange(0, args.durationMicros) }

    // Keeps the timeline in sync with playback; stops and rewinds once the end of the selected range is reached.
    private val positionUpdater: Runnable by lazy {
        Runnable {
            val mediaPlayer = binding.playerView.player
            // Works as a stop flag: 0 means the range end was hit, so the runnable does not repost
            // itself. For example, a position of 4,100 ms (4,100,000 µs) with maxValue 4,000,000
            // pauses, seeks to minValue in ms and ends the loop.
            var currentposition = 1
            if (mediaPlayer != null) {
                val minValue = binding.timeLine.minValue
                val maxValue = binding.timeLine.maxValue
                // Compares in microseconds, the timeline's unit. STATE_ENDED also stops playback
                // that reaches the end of the file before maxValue.
                if (playerController.isPlaying() && (TimeUnit.MILLISECONDS.toMicros(playerController.currentPosition) >= maxValue || playerController.playerState == Player.STATE_ENDED)) {
                    currentposition = 0
                    playerController.pause(false)
                    playerController.seekTo(TimeUnit.MICROSECONDS.toMillis(minValue))
                }
                binding.timeLine.actualPosition = TimeUnit.MILLISECONDS.toMicros(mediaPlayer.currentPosition)
            }
            if (currentposition != 0) handler.postDelayed(positionUpdater, binding.timeLine.preferredUpdateDelay)
        }
    }

    /**
     * Lazy because it needs a context, which exists only once the fragment is attached.
     */
    private val playerController by lazy { VideoPlayerController(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpFragmentView(this)
        // Observes the view lifecycle, not the fragment's, so the controller follows this view.
        viewLifecycleOwner.lifecycle.addObserver(playerController)
        // When padButtonsOnly is set, only the button container gets the bottom inset. Otherwise
        // the bottom view gets both the top and bottom insets. The insets are returned unconsumed.
        ViewUtils.doOnApplyWindowInsets(binding.bottom) { v, insets, padding ->
            val topInset = insets.top
            val bottomInset = insets.bottom
            if (InsetsConfig.padButtonsOnly()) {
                binding.buttonContainer.setPadding(binding.buttonContainer.paddingLeft, binding.buttonContainer.paddingTop, binding.buttonContainer.paddingRight, bottomInset)
            } else {
                v.setPadding(v.paddingLeft, topInset, v.paddingRight, bottomInset)
            }
            insets
        }

        playerController.createPlayer(args.path, binding.playerView, listener = playerEventListener)

        binding.reTake.debounceClick {
            CameraXFragment.sendRetakeUri(this, args.previewInfo)

            findNavController().popBackStack()
        }

        binding.useVideo.debounceClick {
            CameraXFragment.sendVideoPath(this, args.path)

            // Pops up to and including cameraxFragment, so the camera and this preview both leave
            // the back stack.
            findNavController().popBackStack(R.id.cameraxFragment, true)
        }

        binding.playPause.debounceClick {
            playerController.togglePlayPause()
        }
        // Runs after createPlayer because the range callbacks drive playerController.
        setupRangeSelector()
    }

    private fun setupRangeSelector() {
        runBlocking {
            if (rangeInitialized) return@runBlocking
            val max = args.durationMicros
            val desired = args.selectedDurationMicros
            binding.timeLine.apply {
                setVideoDurationMicros(max, TimeUnit.MILLISECONDS)
                setDisplayedRange(0, TimeUnit.MILLISECONDS.toMicros(max))
                // Deferred with post, so the range is set on a later pass of the main loop rather
                // than inside onViewCreated.
                post {
                    setRange(args.path, desired)
                }

                rangeInitialized = true
                setOnRangeChangeListener(object : VideoThumbnailsRangeSelectorView.OnRangeChangeListener {
                    override fun onTrackingStarted(position: Long) = Unit

                    override fun onRangeChanging(minValue: Long, maxValue: Long, position: Long, thumb: VideoThumbnailsRangeSelectorView.Thumb) {
                        // Pauses while dragging. The seek target is picked by whether the MAX
                        // thumb is moving, so the frame follows the dragged edge.
                        playerController.pause(false)
                        val newPos = (thumb == VideoThumbnailsRangeSelectorView.Thumb.MAX).take(maxValue, minValue)
                        playerController.seekTo(TimeUnit.MICROSECONDS.toMillis(newPos))
                    }

                    override fun onRangeChanged(minValue: Long, maxValue: Long, position: Long, thumb: VideoThumbnailsRangeSelectorView.Thumb) {
                        // On release, the player and the timeline cursor both jump to the new
                        // start.
                        playerController.seekTo(TimeUnit.MICROSECONDS.toMillis(minValue))
                        binding.timeLine.actualPosition = minValue
                        trimRange.minPos = TimeUnit.MICROSECONDS.toMillis(minValue)
                        trimRange.maxPos = TimeUnit.MICROSECONDS.toMillis(maxValue)
                    }

                    override fun onTrackingStopped(position: Long) = Unit
                })
            }

        }
    }

    override fun onDestroyView() {
        resetScreenMode(this)
        // The player is reached through playerView and released before the view goes away.
        binding.playerView.player?.apply {
            release()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume and undone by resetScreenMode in onDestroyView.
        applyScreenMode(this)
    }

    private data class TrimRange(var minPos: Long, var maxPos: Long) {
        override fun toString(): String = "State(minPos=$minPos, maxPos=$maxPos)"
    }

    private class PlayerEventListener(private val fragment: CameraVideoPreviewFragment) : Player.Listener {

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val icon = isPlaying.take(R.drawable.exo_styled_controls_pause, R.drawable.exo_styled_controls_play)
            fragment.binding.playPause.setImageResource(icon)
            // Posting starts the positionUpdater loop. Removing callbacks drops its pending
            // repost, so no updates run while paused.
            if (isPlaying) {
                fragment.handler.post(fragment.positionUpdater)
            } else {
                fragment.handler.removeCallbacks(fragment.positionUpdater)
            }
        }

        override fun onEvents(player: Player, events: Player.Events) {
            // On a natural end, autoplay is cleared and the player and cursor rewind to the range
            // start, so the next play starts at the selection.
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState == Player.STATE_ENDED) {
                player.playWhenReady = false
                player.seekTo(TimeUnit.MICROSECONDS.toMillis(fragment.binding.timeLine.minValue))
                fragment.binding.timeLine.actualPosition = fragment.binding.timeLine.minValue
            }
        }

    }
}
