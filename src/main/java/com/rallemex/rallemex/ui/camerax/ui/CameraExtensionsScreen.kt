/*
 * Wraps a camera layout's controls and turns their use into CameraScreenEvent values on one shared
 * flow. The shutter asks for a capture and the face button for a lens switch. The flash toggle
 * reports its new mode, a pinch on the preview reports a scale factor, and a tap on the preview
 * reports a focus action at that point. setState shows and enables the controls from an
 * OverlayState.
 */
package com.rallemex.rallemex.ui.camerax.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import com.rallemex.library.camera.component.CameraXFlashToggleView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.camerax.model.CameraPageType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.CameraScreenEvent
import unnamed.OverlayState

/**
 * The camera screen's controls over its layout: the preview (a tap focuses there, a pinch zooms),
 * the flash button, the lens switch and the shutter. Their uses come out as [events]; [setState]
 * shows the controls the camera offers.
 */
@SuppressLint("ClickableViewAccessibility")
class CameraExtensionsScreen(root: View, private val pageType: CameraPageType) {
    val previewView: PreviewView = root.findViewById(R.id.viewFinder)
    private val flash: CameraXFlashToggleView = root.findViewById(R.id.flash)
    private val face: View = root.findViewById(R.id.face)
    private val actionBtn: ShutterButton = root.findViewById(R.id.actionBtn)

    /**
     * tryEmit never suspends: up to 8 events wait for a slow collector, then the oldest is
     * dropped. Events sent while nobody collects are lost.
     */
    private val _events = MutableSharedFlow<CameraScreenEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<CameraScreenEvent> = _events

    private val scaleDetector = ScaleGestureDetector(root.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is the change since the previous scale step, for example 1.1 for a 10%
            // spread, not a total zoom level.
            _events.tryEmit(CameraScreenEvent.ZoomChanged(detector.scaleFactor))
            return true
        }
    })

    init {
        actionBtn.setOnClickListener { _events.tryEmit(CameraScreenEvent.Capture) }
        face.setOnClickListener { _events.tryEmit(CameraScreenEvent.SwitchCamera) }
        flash.setOnFlashModeChangedListener { _events.tryEmit(CameraScreenEvent.FlashChanged(it)) }
        previewView.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            // The detector sees the event first, and a lift counts as a focus tap only when no
            // scale gesture is in progress.
            if (event.action == MotionEvent.ACTION_UP && !scaleDetector.isInProgress) {
                val point = previewView.meteringPointFactory.createPoint(event.x, event.y)
                _events.tryEmit(CameraScreenEvent.ExtensionSelected(FocusMeteringAction.Builder(point).build()))
            }
            // Returning true keeps the preview receiving the rest of each touch sequence.
            true
        }
    }

    fun setState(state: OverlayState) {
        previewView.visibility = if (state.isPreviewVisible) View.VISIBLE else View.INVISIBLE
        actionBtn.visibility = if (state.captureButton.isVisible) View.VISIBLE else View.INVISIBLE
        actionBtn.isEnabled = state.captureButton.isEnabled
        // Flash and lens switch use GONE, while preview and shutter use INVISIBLE and keep their
        // space.
        flash.visibility = if (state.flash.isEnabled && state.flash.hasFlashUnit) View.VISIBLE else View.GONE
        // Auto flash is offered only on the picture page, and only when the camera supports it.
        flash.setAutoFlashEnabled(state.flash.hasAutoFlash && pageType == CameraPageType.Picture)
        face.visibility = if (state.facingSwitch.isVisible) View.VISIBLE else View.GONE
        face.isEnabled = state.facingSwitch.isEnabled
    }
}
