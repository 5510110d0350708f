package recording

import android.util.Log
import app.camera.recording.ConfigHolder

/**
 * What the camera screen shares: the config it is open with, and where its UI failures go
 * (logged) instead of crashing the screen.
 */
object CameraEnvironment {
    @JvmField
    val settings: ConfigHolder = ConfigHolder.INSTANCE

    @JvmField
    val errorHandler: (Throwable) -> Unit = { Log.e("CameraXFragment", it.message, it) }
}
