package gallery

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.AG
import androidx.lifecycle.H

import contracts.ResultContract

import app.ui3.ForwardingFunction

class GalleryControllerImpl(
    private val fragment: Fragment,
    val callback: ForwardingFunction
) : H {

    private lateinit var contract: ActivityResultLauncher<Intent>

    init {
        fragment.lifecycle.a(this)
    }

    override fun onCreate(owner: AG) {
        // The activity's registry is used with a fixed key rather than the fragment's own
        // registration.
        val registry = fragment.requireActivity().activityResultRegistry
        contract = registry.register(
            "GalleryControllerImpl.Key",
            ResultContract(3),
            ResultCallback2(0, this)
        )
    }

    /**
     * contract must already be set by onCreate, or this lateinit access throws.
     */
    override fun onDestroy(owner: AG) {
        contract.unregister()
    }
}
