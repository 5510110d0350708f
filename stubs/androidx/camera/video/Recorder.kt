// Stand-in for CameraX video's Recorder (androidx.camera:camera-video, not served here): the in-progress recording state its encoder callbacks read; records nothing.
package androidx.camera.video

class Recorder {
    @JvmField var inProgressRecording: Any? = null
    @JvmField var mediaMuxer: Any? = null
    @JvmField var recordingStopError: Int = 0
    @JvmField var recordingStopErrorCause: Throwable? = null

    fun finalizeInProgressRecording(error: Int, cause: Throwable?) {
        inProgressRecording = null
    }
}
