// Stand-in for CameraX video's internal EncoderImpl (androidx.camera:camera-video, not served here): its error handler, time source and executor; encodes nothing.
package androidx.camera.video.internal.encoder

import android.os.SystemClock
import java.util.concurrent.Executor

class EncoderImpl(@JvmField val encoderExecutor: Executor) {
    @JvmField val timeProvider = TimeProvider()

    var lastError: Throwable? = null

    fun handleEncodeError(error: Int, message: String?, throwable: Throwable?) {
        lastError = throwable
    }

    class TimeProvider {
        fun uptimeUs(): Long = SystemClock.uptimeMillis() * 1000L
    }
}
