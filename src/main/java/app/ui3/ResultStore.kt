package app.ui3

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.Pair

/**
 * Manages result bundles for inter-fragment communication.
 */
class ResultStore {

    @JvmField
    val results = HashMap<String, Bundle>()

    fun isEmpty() = results.isEmpty()

    /**
     * True both when the key was never merged and when it maps to no bundle.
     */
    fun hasNoResult(requestKeyString: String) = results[requestKeyString] == null

    /**
     * Deliver all stored results through the fragment's parent fragment manager.
     */
    fun deliverTo(fragment: Fragment) {
        // The map is not cleared here, so a later call passes the same bundles again.
        results.forEach { (requestKey, bundle) ->
            fragment.parentFragmentManager.setFragmentResult(requestKey, bundle)
        }
    }

    /**
     * Merge a bundle into the result store for a given request key.
     */
    fun mergeResult(requestKeyString: String, bundle: Bundle = Bundle()) {
        // Creates an empty bundle on first use, then overwrites existing keys with those in
        // bundle; the default merges nothing but still registers the key.
        results.getOrPut(requestKeyString) { Bundle() }.apply {
            putAll(bundle)
        }
    }

    /**
     * Merge key-value pairs into the result for a request key.
     */
    fun <T> putResultPairs(requestKeyString: String, vararg pair: Pair<String, T>) {
        // Same merge as mergeResult, with the pairs converted through bundleOf; for duplicate keys
        // the last pair wins.
        results.getOrPut(requestKeyString) { bundleOf() }
            .putAll(bundleOf(*pair))
    }
}
