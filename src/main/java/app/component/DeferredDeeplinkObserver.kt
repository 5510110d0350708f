/*
 * Ties a preference listener to a lifecycle. The preferences file is opened on create, the
 * listener is registered from start to stop, and the file reference is dropped on destroy.
 */
package app.component

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.local.PreferenceChangeListener
import com.rallemex.rallemex.ui.ContainerCallback

class DeferredDeeplinkObserver(
    val context: Context,
    val listenerOwner: ContainerCallback
) : DefaultLifecycleObserver {

    var prefs: SharedPreferences? = null
    /**
     * Lazy so that register and unregister pass the same listener instance. SharedPreferences
     * keeps listeners only weakly, so this field also keeps the listener reachable while it is
     * registered.
     */
    val prefsListener = lazy { PreferenceChangeListener(1, this) }

    override fun onCreate(owner: LifecycleOwner) {
        prefs = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
    }

    override fun onStart(owner: LifecycleOwner) {
        prefs?.registerOnSharedPreferenceChangeListener(
            prefsListener.value as SharedPreferences.OnSharedPreferenceChangeListener
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        prefs?.unregisterOnSharedPreferenceChangeListener(
            prefsListener.value as SharedPreferences.OnSharedPreferenceChangeListener
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        prefs = null
    }
}
