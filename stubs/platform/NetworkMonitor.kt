// Stand-ins for media3's network type observer internals (the observer told the network type, its
// Android 12 display-info resolver) as the app's copied branches call them.
package platform

import android.content.Context

open class NetworkMonitor {
    @JvmField var networkType = 0

    open fun updateNetworkType(type: Int) {
        networkType = type
    }
}

object NetworkTypeResolver {
    /** Without telephony display info here, the 4G type (5) is reported as it is. */
    @JvmStatic
    fun resolve(context: Context, monitor: NetworkMonitor) {
        monitor.updateNetworkType(5)
    }
}

/** Told when the audio manager holder has been filled. */
fun interface AudioReadyListener {
    fun onReady()
}
