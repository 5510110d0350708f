package app.ui

import io.reactivex.functions.BiPredicate

/**
 * Predicate function of text emitted from `EditText#afterTextChanged`. The function returns true
 * if it's expected that the result should skipped because it's [minimumTextLength] is not met.
 */
class TextChangeFilter(
    private val minimumTextLength: Int
) : BiPredicate<String, String> {

    override fun test(_oldText: String, _newText: String): Boolean {
        val previousText = _oldText.trim().toString()
        val inputText = _newText.trim().toString()
        return !when {
            inputText.length > previousText.length -> inputText.length > minimumTextLength
            inputText.length < previousText.length -> previousText.length > minimumTextLength
            else -> previousText != inputText
        }
    }
}
