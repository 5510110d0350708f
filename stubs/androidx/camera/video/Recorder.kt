// Stand-in for CameraX video's Recorder (androidx.camera:camera-video, not served here): the in-progress recording state its encoder callbacks read, and the recordings it prepares; a stand-in camera sends it no frames, so it records nothing.
package androidx.camera.video

import android.content.Context

class Recorder {
    @JvmField var inProgressRecording: Any? = null
    @JvmField var mediaMuxer: Any? = null
    @JvmField var recordingStopError: Int = 0
    @JvmField var recordingStopErrorCause: Throwable? = null

    var qualitySelector: QualitySelector? = null
        private set

    fun finalizeInProgressRecording(error: Int, cause: Throwable?) {
        inProgressRecording = null
    }

    fun prepareRecording(context: Context, outputOptions: FileOutputOptions): PendingRecording =
        PendingRecording(this, outputOptions)

    class Builder {
        private var qualitySelector: QualitySelector? = null

        fun setQualitySelector(qualitySelector: QualitySelector): Builder = apply { this.qualitySelector = qualitySelector }

        fun build(): Recorder = Recorder().also { it.qualitySelector = qualitySelector }
    }
}
