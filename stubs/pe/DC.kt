// Stand-in for appcompat's internal search suggestions adapter (SuggestionsAdapter, a cursor
// adapter over a SearchView's suggestion provider), with the members app.lists.SearchFilter's
// suggestion branch calls. Sends no query: it answers no suggestions.
package pe

import android.database.Cursor
import android.view.View
import android.widget.Filterable

abstract class DC(
    /** The search view the suggestions belong to. */
    @JvmField val k: View,
    /** The searchable configuration the suggestions are queried for. */
    @JvmField val l: Any?,
) : Filterable {
    /** The cursor shown now. */
    @JvmField var c: Cursor? = null

    /** The text a suggestion row stands for. */
    abstract fun c(cursor: Cursor): CharSequence

    /** Queries the suggestions for query; null when there are none. */
    open fun i(searchable: Any?, query: String): Cursor? = null

    /** Shows cursor in place of the current one. */
    open fun b(cursor: Cursor) {
        c = cursor
    }
}
