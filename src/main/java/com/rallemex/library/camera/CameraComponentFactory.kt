/*
 * Builds one of two camera helpers for a CameraXFragment, chosen by kind. One is a gesture handler
 * wired to the fragment's preview and focus views and to its callbacks. The other is an analyzer
 * state tied to the fragment's lifecycle.
 */
package com.rallemex.library.camera

import app.camera.CameraGestureHandler
import dispatch.AnalyzerState

class CameraComponentFactory(
    private val fragment: CameraXFragment,
    private val kind: Int,
) : () -> Any {
    // kind 0 builds the gesture handler, any other value the analyzer
    override fun invoke(): Any {
        // The return type is Any, so callers must cast the result to the type that matches the
        // kind they passed.
        return when (kind) {
            0 -> CameraGestureHandler(
                previewView = fragment.binding.previewView,
                focusView = fragment.binding.focusView,
                onFocus = fragment::onFocus,
                switchCamera = fragment::switchCamera,
                onScale = fragment::onScale,
            )
            else -> AnalyzerState(
                lifecycle = fragment.lifecycle,
                onAnalyzerResult = fragment::onAnalyzerResult,
            )
        }
    }
}
