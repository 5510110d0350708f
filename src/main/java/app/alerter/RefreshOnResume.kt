package app.alerter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [refresh] each time the bound screen resumes, so what changed elsewhere shows on return. */
class RefreshOnResume(private val refresh: () -> Unit) : DefaultLifecycleObserver {

    /** Binds to [owner]'s lifecycle; each call adds one more observer. */
    fun bind(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        refresh()
    }
}
