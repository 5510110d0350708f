// Stand-in for CameraX video's FileOutputOptions, PendingRecording, Recording and VideoRecordEvent (androidx.camera:camera-video, not served here). A recording starts and, when stopped, finalizes with no data, as CameraX does when no frames arrived.
package androidx.camera.video

import android.net.Uri
import androidx.core.util.Consumer
import java.io.File
import java.util.concurrent.Executor

/**
 * Start posts a zero-time Start event on the given executor; stop posts one Finalize event, and
 * repeated stop or close calls post nothing.
 */
class FileOutputOptions private constructor(val file: File, val durationLimitMillis: Long) {
    class Builder(private val file: File) {
        private var durationLimitMillis = 0L

        fun setDurationLimitMillis(durationLimitMillis: Long): Builder = apply { this.durationLimitMillis = durationLimitMillis }

        fun build(): FileOutputOptions = FileOutputOptions(file, durationLimitMillis)
    }
}

class PendingRecording internal constructor(private val recorder: Recorder, private val outputOptions: FileOutputOptions) {
    private var audioEnabled = false

    fun withAudioEnabled(): PendingRecording = apply { audioEnabled = true }

    fun start(listenerExecutor: Executor, listener: Consumer<VideoRecordEvent>): Recording {
        val recording = Recording(outputOptions, listenerExecutor, listener)
        recorder.inProgressRecording = recording
        listenerExecutor.execute { listener.accept(VideoRecordEvent.Start(RecordingStats(0))) }
        return recording
    }
}

class Recording internal constructor(
    private val outputOptions: FileOutputOptions,
    private val executor: Executor,
    private val listener: Consumer<VideoRecordEvent>
) : AutoCloseable {
    private var stopped = false

    fun stop() {
        if (stopped) return
        stopped = true
        val results = OutputResults(Uri.fromFile(outputOptions.file))
        // The duration limit is never checked here, unlike CameraX, which finalizes with
        // ERROR_DURATION_LIMIT_REACHED once a set limit passes.
        executor.execute { listener.accept(VideoRecordEvent.Finalize(RecordingStats(0), results, VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA)) }
    }

    override fun close() = stop()
}

class RecordingStats(val recordedDurationNanos: Long)

class OutputResults(val outputUri: Uri)

open class VideoRecordEvent internal constructor(val recordingStats: RecordingStats) {
    class Start internal constructor(recordingStats: RecordingStats) : VideoRecordEvent(recordingStats)

    class Finalize internal constructor(recordingStats: RecordingStats, val outputResults: OutputResults, val error: Int) :
        VideoRecordEvent(recordingStats) {
        fun hasError(): Boolean = error != ERROR_NONE

        companion object {
            const val ERROR_NONE = 0
            const val ERROR_NO_VALID_DATA = 8
            const val ERROR_DURATION_LIMIT_REACHED = 9
        }
    }
}
