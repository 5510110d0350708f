// Stand-in for CameraX video's VideoCapture use case (androidx.camera:camera-video, not served here): the output (a Recorder) it feeds; a stand-in camera feeds it nothing.
package androidx.camera.video

import android.util.Range
import androidx.camera.core.UseCase

class VideoCapture<T> private constructor(val output: T) : UseCase() {
    class Builder<T>(private val output: T) {
        fun setMirrorMode(mirrorMode: Int): Builder<T> = this

        fun setTargetFrameRate(targetFrameRate: Range<Int>): Builder<T> = this

        fun build(): VideoCapture<T> = VideoCapture(output)
    }
}
