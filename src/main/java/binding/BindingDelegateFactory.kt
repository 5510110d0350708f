package binding

import android.content.Context
import com.seltavel.ani.Ani

/**
 * Shared settings of injected fragments and of the analytics client's logging.
 */
object BindingDelegateFactory {
    @JvmStatic
    var logLevel: Ani.LogLevel = Ani.LogLevel.None

    /**
     * Hilt's getContext fix: a fragment keeps returning its context after detach only when the
     * fix is turned off, which this app does not do.
     */
    @JvmStatic
    fun shouldKeepContext(context: Context?): Boolean = false
}
