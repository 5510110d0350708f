package legal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.alerter.LegalPermissionUtils

/**
 * Hands [callback] the legal permission state each time the screen resumes, so a change made on
 * another screen is seen on return.
 */
class CouponsPermissionObserver(private val callback: (Boolean?) -> Unit) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        callback(LegalPermissionUtils.isLegalPermissionConfirmed())
    }
}
