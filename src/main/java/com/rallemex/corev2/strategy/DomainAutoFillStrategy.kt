/*
 * Offers email domain completion: execute reads the text up to the cursor and, when it holds an
 * '@', takes the first suggestion starting with what follows it. A match returns OnSuggest with
 * the completed text and the added tail marked; otherwise it returns Mismatch. isSuggested
 * persists across calls, so after a suggestion, having no '@' before the cursor returns one
 * Mismatch before NoNeedHandle.
 */
package com.rallemex.corev2.strategy

class DomainAutoFillStrategy(private val suggestion: List<String>) {

    private var isSuggested = false

    sealed class Result {

        val isMismatch get() = this is Mismatch

        val isNoNeedHandle get() = this is NoNeedHandle

        val isSuggest get() = this is OnSuggest

        val mismatchOrThrowable get() = this as Mismatch

        val onSuggestOrThrowable get() = this as OnSuggest

        data class Mismatch(val fullText: String) : Result()

        object NoNeedHandle : Result()

        data class OnSuggest(
            val completionText: String,
            val markedStart: Int = 0,
            val markedEnd: Int = 0
        ) : Result() {
            val markedText get() = completionText.substring(markedStart, markedEnd)
        }
    }

    fun execute(text: String, selectionEnd: Int): Result {
        val acceptedText = text.substring(0, selectionEnd)
        val atCharPosition = acceptedText.indexOf('@')
        if (atCharPosition > -1 && atCharPosition < text.lastIndex) {
            val domainText = acceptedText.substring(atCharPosition + 1, acceptedText.length)
            val domainSuggestion = suggestion.firstOrNull { it.startsWith(domainText) }
            // An empty domain part matches every suggestion through startsWith, so it is sent to
            // Mismatch instead.
            return if (domainSuggestion != null && domainText.isNotEmpty()) {
                // text field auto fill
                isSuggested = true
                val completionText = acceptedText + domainSuggestion.removePrefix(domainText)
                Result.OnSuggest(completionText, acceptedText.length, completionText.length)
            } else {
                Result.Mismatch(acceptedText)
            }
        }
        if (isSuggested && atCharPosition == -1) {
            isSuggested = false
            return Result.Mismatch(acceptedText)
        }
        return Result.NoNeedHandle
    }
}
