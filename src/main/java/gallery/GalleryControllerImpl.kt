/*
 * Registers an activity-result launcher on the fragment's activity when the fragment reaches
 * onCreate, and unregisters it in onDestroy. Results go through ResultCallback2 with kind 0, which
 * forwards them to callback.
 */
package gallery

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import androidx.activity.result.contract.ActivityResultContracts

import app.ui3.ForwardingFunction

class GalleryControllerImpl(
    private val fragment: Fragment,
    val callback: ForwardingFunction
) : DefaultLifecycleObserver {

    /**
     * Assigned only in onCreate, so any access before that throws.
     */
    private lateinit var contract: ActivityResultLauncher<Intent>

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        val registry = fragment.requireActivity().activityResultRegistry
        contract = registry.register(
            "GalleryControllerImpl.Key",
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback2(0, this)
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        contract.unregister()
    }
}
