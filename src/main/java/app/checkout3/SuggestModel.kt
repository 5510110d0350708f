/*
 * List row pairing an address suggestion with the highlight range of the typed text.
 */
package app.checkout3

import android.util.Range
import app.model6.AddressSuggestItem

data class SuggestModel(val suggest: AddressSuggestItem,val range: Range<Int>)
    : ListItemModel()
