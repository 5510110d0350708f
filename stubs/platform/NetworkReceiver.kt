// Stand-in for media3's network type observer receiver (registered for connectivity changes, holding
// the observer as target); each broadcast is handed to the callback given by the app's copied branch.
package platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkReceiver(
    @JvmField val target: Any?,
    private val onChange: (NetworkReceiver, Context) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        onChange(this, context)
    }
}
