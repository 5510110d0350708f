// Stand-in for CameraX's ViewPort (androidx.camera:camera-core, not served by the registries here): the visible part of the camera's frame that use cases share.
package androidx.camera.core

import android.util.Rational

class ViewPort private constructor(val aspectRatio: Rational, val rotation: Int, val scaleType: Int) {
    class Builder(private val aspectRatio: Rational, private val rotation: Int) {
        private var scaleType = FILL_CENTER

        fun setScaleType(scaleType: Int): Builder = apply { this.scaleType = scaleType }

        fun build(): ViewPort = ViewPort(aspectRatio, rotation, scaleType)
    }

    companion object {
        const val FILL_START = 0
        const val FILL_CENTER = 1
        const val FILL_END = 2
        const val FIT = 3
    }
}
