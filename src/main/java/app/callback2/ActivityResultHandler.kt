/*
 * Sends an activity result, which arrives as a request-code and Intent pair, to the callback
 * stored under the Login request code in the CallbackManager. If that manager has no entry, the
 * handler falls back to the static registry. Afterwards it unregisters the launcher held in
 * resultHolder.
 */
package app.callback2

import android.content.Intent
import android.util.Pair
import launchers.LauncherRef
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import com.facebook.CallbackManager
import callbackimpl.CallbackRegistry
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(
    val clientHolder: kotlin.Pair<*, *>,
    val resultHolder: LauncherRef
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        // The result must be an android.util.Pair, not a kotlin.Pair, or this cast throws
        // ClassCastException.
        val pair        = result as Pair<*, *>
        // The second element of clientHolder must be a CallbackManager that is also a
        // CallbackRegistry, because the lookup below casts it again.
        val callbackManager = clientHolder.second as CallbackManager
        val requestCode = pair.first   as Int
        val data        = pair.second as Intent?
        val callbackCode = RequestCodeOffset.Login.toRequestCode()

        val handler = (callbackManager as CallbackRegistry).callbacks[callbackCode]
        if (handler == null) {
            // The static map is read only while holding CallbackRegistry.lock.
            val staticHandler = synchronized(CallbackRegistry.lock) {
                CallbackRegistry.staticCallbacks[callbackCode]
            }
            staticHandler?.onResult(requestCode, data)
        } else {
            handler.onResult(requestCode, data)
        }
        // The launcher is unregistered and cleared even when no handler ran, so this happens at most once
        // per assignment.
        resultHolder.launcher?.unregister()
        resultHolder.launcher = null
    }
}
