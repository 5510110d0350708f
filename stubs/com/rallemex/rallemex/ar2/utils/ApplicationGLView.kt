// Stand-in for the AR video screen's OpenGL view (a renderer's surface, not rebuilt here): a plain
// view that holds its renderer and draws nothing of its own (the camera image and video are the GL
// renderer's, which the Vuforia stand-in has none of).
package com.rallemex.rallemex.ar2.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import com.rallemex.rallemex.ar2.videoplayback.VideoPlaybackRenderer

class ApplicationGLView(context: Context) : View(context) {
    var renderer: VideoPlaybackRenderer? = null
        private set
    private var paused = true

    fun init(translucent: Boolean, depth: Int, stencil: Int) {
        setBackgroundColor(if (translucent) Color.TRANSPARENT else Color.BLACK)
    }

    fun setRenderer(renderer: VideoPlaybackRenderer?) {
        this.renderer = renderer
    }

    fun onPause() {
        paused = true
    }

    fun onResume() {
        paused = false
    }
}
