/*
 * Builds the rows for the city search list from the login flag, the saved addresses and a pair of
 * typed text and its suggestions. Typed text takes priority: its suggestions become SuggestModel
 * rows with a highlight range, or a single NoDataModel row when there are none. With no typed
 * text, saved addresses follow a SectionModel header. With neither, an AuthModel row appears only
 * when showEmptyState is set, and the list is otherwise empty.
 */
package app.checkout3

import android.util.Range
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.ui.checkout.city.CitySearchViewModel
import app.model6.AddressSuggestItem
import app.codec.K
import java.text.Normalizer

class AddressSuggestionCombiner(
    val viewModel: CitySearchViewModel,
    val showEmptyState: Boolean
)  : (Boolean, List<Address>, Pair<String, List<AddressSuggestItem>>) -> List<ListItemModel> {
    override fun invoke(
        isLoggedIn: Boolean,
        addresses: List<Address>,
        suggestions: Pair<String, List<AddressSuggestItem>>
    ): List<ListItemModel> {
        val typedText = suggestions.first
        val suggestionList = suggestions.second
        val hasTypedText = typedText.length > 0
        val items = ArrayList<ListItemModel>()
        // Runs only when addresses arrive, so the pending flag survives an empty emission. It
        // unselects the first selected address and then resets the flag.
        if (addresses.isNotEmpty() && viewModel.addressSelectionPending) {
            addresses.firstOrNull { it.isSelected }?.isSelected = false
            viewModel.addressSelectionPending = false
        }
        if (hasTypedText) {
            return if (suggestionList.isEmpty()) {
                items.add(NoDataModel())
                items
            } else {
                items.addAll(
                    suggestionList.map {
                        // NFD splits an accented letter into its base letter and a combining mark,
                        // and the regex drops the marks. A suggestion with é therefore compares
                        // equal to typed text with e.
                        val normalizedMatch = Normalizer.normalize(it.primary, Normalizer.Form.NFD)
                            .replace("(?s)\\p{InCombiningDiacriticalMarks}".toRegex(), "")
                        val position = K.bq(
                            normalizedMatch, Normalizer.normalize(typedText, Normalizer.Form.NFD)
                                .replace("(?s)\\p{InCombiningDiacriticalMarks}".toRegex(), ""), 0, true, 2
                        )
                        // The end adds the length of the raw typed text. For position p and four
                        // typed characters, the range is p to p+4.
                        SuggestModel(it, Range(position, position + typedText.length))
                    }
                )
                items
            }
        }
        if (addresses.isNotEmpty()) {
            items.add(SectionModel())
            items.addAll(addresses.map { AddressModel(it) })
            return items
        }
        return if (showEmptyState) {
            items.add(AuthModel(isLoggedIn))
            items
        } else {
            items
        }
    }
}
