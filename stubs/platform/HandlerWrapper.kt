// Stand-in for the media SDK's internal handler wrapper (a Handler on a looper thread, as in
// media3's HandlerWrapper): only the members the session branch of ControlTask calls.
package platform

import android.os.Handler

class HandlerWrapper(val handler: Handler) {
    fun post(task: Runnable): Boolean = handler.post(task)
}
