/*
 * Turns capture results into the enabled and visible states of the shutter, flash and switch
 * buttons, published through LiveData. decide runs on the preview's view-tree lifecycle scope and
 * moves to the main thread, so the LiveData value is set there. A CaptureReady result also stores
 * the camera lenses that later switch checks use. Flash and switch availability are worked out
 * again on each event from ConfigHolder's current config and the Camera stored as a tag on the
 * preview.
 */
package com.rallemex.library.camera.presenter

import androidx.camera.view.PreviewView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import config.CaptureController
import app.camera.recording.ConfigHolder
import com.rallemex.rallemex.R
import androidx.camera.core.Camera
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.capture.ActionUiState
import app.capture.CaptureFailed
import app.capture.CaptureFinished
import app.capture.CaptureNotReady
import app.capture.CaptureReady
import app.capture.CaptureStarted
import app.capture.FlashUiState
import app.capture.ShutterUiState
import app.capture.SwitchUiState
import camerastates.CaptureResult

class CameraXStateDecider (
        private val previewView: PreviewView,
        private val capture: CaptureController
) {

    private val liveState = MutableLiveData<ActionUiState>()
    /**
     * This is the same object as liveState, so observers see every value set below.
     */
    val state = liveState
    /**
     * Holds the lenses from the last CaptureReady. It starts empty, so switching stays unavailable
     * until then.
     */
    var cameraLenses: List<*> = emptyList<Any?>()
    /**
     * A pending capture only counts when the config is not an analyzer.
     */
    private fun hasPendingCapture() = capture.hasPending() && !ConfigHolder.currentConfig().isAnalyzer()
    /**
     * Flash needs the camera tag set on the preview, a flash unit on the camera, and a non-video config.
     */
    private fun canShowFlash()  = previewView.getTag(R.id.camera_tag) != null && (previewView.getTag(R.id.camera_tag) as Camera).cameraInfo.hasFlashUnit() && !ConfigHolder.currentConfig().isVideo()
    /**
     * Needs at least two lenses, so one lens means no switch. Switching is also off for analyzer
     * and video configs.
     */
    private fun canSwitchCamera() = cameraLenses.size > 1 && !ConfigHolder.currentConfig().isAnalyzer() && !ConfigHolder.currentConfig().isVideo()

    fun decide(event: CaptureResult) {
        // The !! throws if the preview has no lifecycle owner in its view tree.
        val lifecycleOwner = previewView.findViewTreeLifecycleOwner()!!
        lifecycleOwner.lifecycleScope.launch {
            // Setting the LiveData value requires the main thread.
            withContext(Dispatchers.Main) {
                val ui =  when (event) {
                    is CaptureNotReady -> ActionUiState(ShutterUiState(false, false, false), FlashUiState(false, false, false), SwitchUiState(false, false))
                    is CaptureReady -> {
                        cameraLenses = event.cameraLenses
                        // The first shutter flag is false for analyzer configs.
                        ActionUiState(ShutterUiState(!ConfigHolder.currentConfig().isAnalyzer(), true, false), FlashUiState(true, canShowFlash(), hasPendingCapture()), SwitchUiState(true, canSwitchCamera()))
                    }
                    is CaptureStarted -> ActionUiState(ShutterUiState(ConfigHolder.currentConfig().isVideo(), true, ConfigHolder.currentConfig().isVideo()), FlashUiState(false, canShowFlash(), hasPendingCapture()), SwitchUiState(false, canSwitchCamera()))
                    is CaptureFailed,
                    is CaptureFinished -> ActionUiState(ShutterUiState(true, true, false), FlashUiState(true, canShowFlash(), hasPendingCapture()), SwitchUiState(true, canSwitchCamera()))
                    // Other capture results leave the buttons as they are.
                    else -> return@withContext
                }
                // Reached only for the four handled result types.
                liveState.value = ui
            }
        }
    }
}
