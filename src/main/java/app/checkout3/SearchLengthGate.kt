/*
 * Gates typed text for searching. Text passes only when it is longer than 2 characters and search
 * is not suppressed. Kind 0 returns that answer and the other kinds return its opposite.
 */
package app.checkout3

import com.rallemex.rallemex.ui.checkout.city.CitySearchViewModel

class SearchLengthGate(
    val viewModel: CitySearchViewModel,
    val kind: Int
) : (String) -> Any {
    override fun invoke(input: String): Any {
        val shouldSearch = !viewModel.searchSuppressed && input.length > 2
        if (!shouldSearch) {
            // Any rejected input clears the suppression, so suppression blocks only one input.
            // With it set, "abcd" is rejected and the next input, "abcde", passes.
            viewModel.searchSuppressed = false
        }
        return when (kind) {
            0 -> shouldSearch
            else -> !shouldSearch
        }
    }
}
