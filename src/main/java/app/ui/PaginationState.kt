package app.ui

/**
 * Immutable state implementation of pagination.
 *
 * The default value for the [starterPage] is [INITIAL_VALUE] and the [isLast] value is false by
 * default.
 *
 * A generic utility class intended to be used to store the information needed to incorporate
 * a page state for working with paginated collections.
 */
data class PaginationState(
    private val starterPage: Int = INITIAL_VALUE,
    private val currentPage: Int = starterPage,
    private val isLast: Boolean = false
) {

    fun getStarterPageNumber(): Int = starterPage

    fun getCurrentPageNumber(): Int = currentPage

    fun isLastPage(): Boolean = isLast


    companion object {
        const val INITIAL_VALUE = 1
    }
}
