// Stand-ins for ExoPlayer's Clock and HandlerWrapper (a handler bound to a looper), as the app's
// copy of its listener set names them.
package media

import android.os.Handler
import android.os.Looper

open class ClockSource {
    open fun createHandler(looper: Looper, callback: Handler.Callback?): LoopedHandler = LoopedHandler(Handler(looper, callback))
}

class LoopedHandler(val handler: Handler) {
    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
