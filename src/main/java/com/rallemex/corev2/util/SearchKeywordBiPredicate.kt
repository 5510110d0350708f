/*
 * Returns true, treating the two texts as the same, when their trimmed forms are identical or when
 * the longer one is no longer than threshold.
 */
package com.rallemex.corev2.util

import io.reactivex.functions.BiPredicate

class SearchKeywordBiPredicate(private val threshold: Int) : BiPredicate<String, String> {

    override fun test(_oldText: String, _newText: String): Boolean {
        val oldText = _oldText.trim()
        val newText = _newText.trim()

        return !when {
            newText.length > oldText.length -> newText.length > threshold
            newText.length < oldText.length -> oldText.length > threshold
            else -> oldText != newText
        }
    }
}
