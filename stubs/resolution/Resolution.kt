// Stand-ins for Google Play services' connection-failure resolution internals (the lifecycle helper
// that resolves a failed connection, the failure it holds and the fragment it starts activities
// from), as the app's copied task branch reads them. Sends nothing.
package resolution

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.concurrent.atomic.AtomicReference

/** A connection failure of the client with [clientId]. */
class FailedResult(@JvmField val result: ConnectionResult, @JvmField val clientId: Int)

/** The fragment the helper lives in; it starts the resolution activities. */
interface LifecycleFragment {
    fun getLifecycleActivity(): Activity?
    fun startActivityForResult(intent: Intent, requestCode: Int)
}

/** Told of a failure that has no resolution. */
fun interface UnresolvedHandler {
    fun onUnresolved(result: ConnectionResult, clientId: Int)
}

open class ResolutionHelper(
    @JvmField val fragment: LifecycleFragment,
    @JvmField val availability: GoogleApiAvailability,
    @JvmField val handler: UnresolvedHandler,
) {
    @JvmField var started = false
    @JvmField val pendingFailure = AtomicReference<FailedResult?>(null)

    fun getActivity(): Activity = checkNotNull(fragment.getLifecycleActivity())
}
