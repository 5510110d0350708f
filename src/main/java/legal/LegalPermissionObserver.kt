package legal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the screen's legal permission check each time the screen resumes, so a confirmation given
 * on another screen shows on return.
 */
class LegalPermissionObserver(private val onResume: () -> Unit) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        onResume()
    }
}
