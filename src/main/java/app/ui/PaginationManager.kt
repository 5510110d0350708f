package app.ui

/**
 * Manager used to manage the state of a @[PaginationState] when dealing with fetching data from an
 * endpoint with a paging mechanism.
 */
class PaginationManager(private val initialState: PaginationState) {

    // State used for pagination
    var state = initialState

    // The block to run when requesting the next page during pagination.
    private var onNext: (Int) -> Unit = { _ -> }

    fun restartPagination() {
        synchronized("PaginationManagement") {
            state = initialState
            onNext(state.getCurrentPageNumber())
        }
    }

    fun onNextCallback(block: (Int) -> Unit): PaginationManager {
        onNext = block
        return this
    }

    fun updateState(
        isLast: Boolean = state.isLastPage(),
        currentPage: Int = state.getCurrentPageNumber()
    ) {
        synchronized("PaginationManagement") {
            state = state.copy(isLast = isLast, currentPage = currentPage)
        }
    }

    fun requestNextPage(nextPage: Int = state.getCurrentPageNumber() + 1): Int? = changePage(nextPage)

    private fun changePage(nextPage: Int): Int? {
        synchronized("PaginationManagement") {
            // The page only changes while the last page hasn't been reached.
            val currentState = state
            if (!currentState.isLastPage()) {
                when {
                    currentState.getCurrentPageNumber() == nextPage -> return null
                    else -> state = state.copy(currentPage = nextPage)
                }
                onNext(nextPage)
                return state.getCurrentPageNumber()
            }
        }
        return null
    }

    fun resetState() {
        synchronized("PaginationManagement") {
            state = initialState
        }
    }

    fun <T> mergeListResults(y: List<T>?, new: List<T>): List<T> {
        return when {
            isAtStart() -> new
            else -> y.orEmpty() + new
        }
    }

    fun isAtStart(): Boolean = state.getCurrentPageNumber() == initialState.getCurrentPageNumber()
}
