/*
 * Toggles video recording into the media store and reports progress and the outcome to a callback.
 * invoke either stops the recording held in activeRecording or starts a new one with audio and a
 * duration cap taken from ConfigHolder. accept then handles each recording event: it pushes the
 * remaining seconds to the callback and, on a FinalizeEvent, clears activeRecording and reports
 * the saved URI or the error.
 */
package app.camera.recording

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.video.B
import androidx.camera.video.G
import androidx.camera.video.H
import androidx.camera.video.I
import app.billing.FormUtils
import app.camera.recording.Job
import app.coroutines.CoroutineScopes
import app.coroutines.DefaultContext
import app.helper.ViewFinder
import app.helpers2.FinalizeEvent
import app.helpers2.MediaStoreOptions
import app.helpers2.MediaStoreOutputParams
import app.helpers2.RecordingConfig
import app.helpers2.VideoRecordEvent
import com.rallemex.library.camera.CameraXFragment
import media.MediaStoreUtils
import java.util.concurrent.TimeUnit

class VideoRecorder ( val recorder: I,
                      val outputStore: MediaStoreUtils,
                      val context : Context,
                      val callback : Marker
): CaptureAction, Job {
    /**
     * Non-null while a recording is running; invoke uses it as the on/off switch.
     */
    var activeRecording: H? = null

    override fun isPhotoCapture(): Boolean {
        return false
    }

    /**
     * The callback must be a CameraXFragment, since it is cast that way for every event.
     */
    override fun accept(t: Any?) {
        val event = t as VideoRecordEvent
        val duration = event.recordingStats.recordedDurationNanos
        val durationSeconds = TimeUnit.NANOSECONDS.toSeconds(duration)
        // Remaining time is the configured maximum minus whole recorded seconds: with 60 s allowed
        // and 15.7 s recorded, toSeconds truncates to 15, so 45 is shown.
        val remaining = ConfigHolder.config.maxTimeSecond - durationSeconds
        (callback as CameraXFragment).updateRemainingTime(remaining)
        if(event is FinalizeEvent){
            activeRecording = null
            if(event.error != null){
                callback.onRecordingError(event.error)
            }else{
                callback.onRecordingSaved(event.outputResults.outputUri)
            }
        }
    }

    override fun close() {
        activeRecording?.close()
    }

    override fun invoke() {
        // Invoking again while recording stops it and zeroes the remaining time instead of
        // starting another recording.
        if(activeRecording != null){
            activeRecording!!.close()
            activeRecording = null
            (callback as CameraXFragment).updateRemainingTime(0)
            return
        }
        val sensorRotation = recorder.ak() as G

        val resolver = outputStore.resolver
        val capturedVideos = MediaStoreUtils.videoUri
        ViewFinder.checkNotNull(capturedVideos, "Collection Uri can't be null.")
        if (MediaStoreOptions.emptyContentValues == null) {
            throw NullPointerException("Null contentValues")
        }
        val contentValues = MediaStoreUtils.buildValues(true)
        // For example, 60 s becomes 60000 ms; a negative maxTimeSecond fails the check below.
        val durationLimit = TimeUnit.SECONDS.toMillis(ConfigHolder.config.maxTimeSecond)
        ViewFinder.checkArgument("The specified duration limit can't be negative.", durationLimit >= 0L)

        val mediaStoreOutput = MediaStoreOptions(
            MediaStoreOutputParams(0L, durationLimit, resolver, capturedVideos, contentValues))
        val makerFn = B(context, sensorRotation, mediaStoreOutput)
        // Without RECORD_AUDIO a SecurityException is thrown and nothing starts. With it, the
        // config's audio source must be nonzero or checkState fails.
        if (FormUtils.checkPermission(makerFn.c, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_DENIED) {
            ViewFinder.checkState("The Recorder this recording is associated to doesn't support audio.",
                (G.l(sensorRotation.ae) as RecordingConfig).audioSettings.audioSource != 0)
            makerFn.f = true
        } else throw SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.")

        val corMethod = CoroutineScopes.asExecutor(DefaultContext.type)
        activeRecording = makerFn.a(corMethod,this)


    }
}
