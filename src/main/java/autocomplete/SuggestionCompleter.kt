/*
 * Completes an '@' mention from a fixed suggestion list, using only the text before the cursor; a
 * suggestion sets the active flag, and it stays set across findCompletion calls until a call finds
 * no '@'.
 */
package autocomplete

class SuggestionCompleter(private val suggestion: List<String>) {
    private var active = false

    fun findCompletion(text: String, cursor: Int): CompletionResult {
        val activator = '@'
        val substring = text.substring(0, cursor)
        val atIndex = substring.indexOfFirst { it == activator }
        return when {
            // The '@' must come before the last character of the whole text. Example: text "hi
            // @jo", cursor 6 and suggestions ["john"] give afterAt "jo" and OnSuggest("hi @john",
            // 6, 8), whose selectedText is the appended "hn"; any text after the cursor is
            // dropped.
            atIndex > -1 && atIndex < text.lastIndex -> {
                val afterAt = substring.substring(atIndex + 1, substring.length)
                suggestion.find { it.startsWith(afterAt) } ?.let { suggestion ->
                    if (afterAt.isNotEmpty()) {
                        this.active = true
                        val completedText = substring + suggestion.removePrefix(afterAt)
                        CompletionResult.OnSuggest(completedText, substring.length, completedText.length)
                    } else {
                        CompletionResult.Mismatch(substring)
                    }
                } ?: CompletionResult.Mismatch(substring)
            }
            this.active && atIndex == -1 -> {
                this.active = false
                CompletionResult.Mismatch(substring)
                CompletionResult.Empty
            }
            else -> CompletionResult.Empty
        }
    }

    sealed class CompletionResult {
        /**
         * These casts throw ClassCastException on another subtype, so check with the is helpers
         * first.
         */
        fun asMismatch(): Mismatch = this as Mismatch

        fun asOnSuggest(): OnSuggest = this as OnSuggest

        fun isMismatch(): Boolean = this is Mismatch

        fun isEmpty(): Boolean = this is Empty

        fun isOnSuggest(): Boolean = this is OnSuggest

        data class OnSuggest(
            val completionText: String,
            val markedStart: Int = 0,
            val markedEnd: Int = 0
        ) : CompletionResult() {
            val selectedText: String
                get() = completionText.substring(markedStart, markedEnd)
        }
        data class Mismatch(val fullText: String) : CompletionResult()
        object Empty : CompletionResult()
    }
}
