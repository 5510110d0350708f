/*
 * Tracks the current page and whether it is the last, changing state under a lock, and runs a
 * callback when next moves to a new page. Callers register the callback with onNextPage, call next
 * to advance, call update after a load to record isLast, and call clear to return to the initial
 * state.
 */
package com.rallemex.corev2.util

class PaginationManagement(private val initialState: PaginationState) {
    private val lock = "PaginationManagement"
    var state: PaginationState = initialState
    private var onNextPage: (Int) -> Unit = {}

    fun clear() = synchronized(lock) { state = initialState }

    fun <T> combine(exist: List<T>?, new: List<T>): List<T> =
        if (isFirst()) new else (exist ?: listOf()) + new

    fun isFirst() = state.currentPage == initialState.currentPage

    fun next(page: Int = state.currentPage + 1) = synchronized(lock) {
        when {
            state.isLast -> null
            // Asking for the page that is already current returns null and runs no callback.
            state.currentPage == page -> null
            else -> {
                state = state.copy(currentPage = page)
                onNextPage(state.currentPage)

                state.currentPage
            }
        }
    }

    fun onNextPage(block: (Int) -> Unit): PaginationManagement {
        onNextPage = block
        return this
    }

    fun update(isLast: Boolean = state.isLast, page: Int = state.currentPage) = synchronized(lock) {
        state = state.copy(currentPage = page, isLast = isLast)
    }
}
