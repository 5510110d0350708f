/*
 * Adapts a plain lambda into an EndlessScrollListener, and builds a PaginationManager wired to a
 * next-page callback.
 */
package app.ui

// Factory methods related to [EndlessScrollListener] and [PaginationManager].

fun createEndlessScrollListener(more: (currentPage: Int) -> Unit): EndlessScrollListener =
    object : EndlessScrollListener() {
        override fun onLoadMore(page: Int) = more(page)
    }

/**
 * onNextCallback returns the same instance, so the chain yields the configured manager.
 */
fun newPaginationManager(
    initialState: PaginationState = PaginationState(),
    onNext: (Int) -> Unit
): PaginationManager = PaginationManager(initialState).onNextCallback(onNext)
