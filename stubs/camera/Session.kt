// Stand-in for camera2's internal SynchronizedCaptureSessionImpl (its lock, registry, opener state and held surfaces) and the capture-session registry; opens no camera.
package camera

import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import surfaces.SharedSurface

class Session(@JvmField val registry: Registry, @JvmField val settings: Settings) {
    @JvmField val lock = Any()
    @JvmField var openerDisabled = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var openFuture: ListenableFuture<Void>? = null
    @JvmField var heldSurfaces: List<SharedSurface>? = null
    @JvmField var completer: CallbackToFutureAdapter.Completer<Void>? = null

    /**
     * Does nothing here, whereas camera2's session logs the message.
     */
    fun debugLog(message: String) {}

    fun closeSession() {}

    class Settings(@JvmField val enabled: Boolean)

    class Registry {
        @JvmField val lock = Any()
        @JvmField val openingSessions = LinkedHashSet<Session>()
        private val active = LinkedHashSet<Session>()

        /**
         * Nothing here fills the active set, so this is always empty.
         */
        fun activeSessions(): List<Session> = synchronized(lock) { ArrayList(active) }
    }
}
