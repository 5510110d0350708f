package searchview

/**
 * Receives what the user does in a [SearchInputView]: typing, submitting and closing the search.
 */
interface SearchQueryListener {
    fun onQueryTextChange(newText: String)

    /** True when the submit was handled. */
    fun onQueryTextSubmit(query: String): Boolean

    fun onSearchClosed()
}
