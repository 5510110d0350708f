// Stand-in for CameraX's MainThreadAsyncHandler (the handler of the main looper).
package threads

import android.os.Handler
import android.os.Looper

object HandlerProvider {
    @JvmStatic
    fun defaultHandler() = Handler(Looper.getMainLooper())
}
