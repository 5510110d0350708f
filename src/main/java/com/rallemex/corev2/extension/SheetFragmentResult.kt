package com.rallemex.corev2.extension

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * Simple class for working with [Fragment.setFragmentResultListener] pair recording.
 * When you create a class, if you record the target and require all transactions to call together, you can use it safely.
 * Example ->
 * Create an object.
 * val myFragmentResult = createFragmentResultDelegate()
 *
 * Load your data to target.
 * myFragmentResult.setResult("key", bundleOf("data" to bodyModel))
 * myFragmentResult.setResult("key2", Pair("data2", bodyModel2))
 * Note: You can load multiple transactions.
 *
 * After that's it time to callback setFragmentResult. All your callbacks are automatically recorded.
 * myFragmentResult.saveResult(this)
 *
 * to get data
 * getBundle("key2", "data2") ?: bundle.getBundle("key")
 */
class SheetFragmentResult {

    /**
     * One Bundle per request key. Repeated setResult calls merge into it, and later values replace
     * equal inner keys.
     */
    private val requestAndBundleMaps = HashMap<String, Bundle>()

    /**
     * Becomes false after any setResult for the key, even with an empty bundle.
     */
    fun isResultNotSet(requestKeyString: String) = requestAndBundleMaps[requestKeyString] == null

    fun isEmpty() = requestAndBundleMaps.isEmpty()

    /**
     * @param fragment Fragment where do you want to register the [Fragment.setFragmentResult]
     */
    fun saveResult(fragment: Fragment) {
        // Entries are kept after sending, so calling saveResult again re-sends every result. The
        // !! holds because keys come from the map itself.
        requestAndBundleMaps.keys.forEach { key ->
            fragment.setFragmentResult(key, requestAndBundleMaps[key]!!)
        }
    }

    fun <T> setResult(requestKeyString: String, vararg pair: Pair<String, T>) {
        requestAndBundleMaps.getOrPut(requestKeyString) { bundleOf() }.putAll(bundleOf(*pair))
    }

    /**
     * The default empty Bundle still registers the key as set.
     */
    fun setResult(requestKeyString: String, bundle: Bundle = Bundle()) {
        requestAndBundleMaps.getOrPut(requestKeyString) { Bundle() }.putAll(bundle)
    }
}
