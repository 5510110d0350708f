/*
 * Builds pagination helpers from lambdas: an EndlessScrollListener that passes each page to more,
 * and a PaginationManagement wired to onNext.
 */
package com.rallemex.corev2.util

import app.ui.EndlessScrollListener

fun createEndlessScrollListener(more: (Int) -> Unit) = object : EndlessScrollListener() {
    override fun onLoadMore(page: Int) { more.invoke(page) }
}

fun paginationState(initialState: PaginationState = PaginationState(), onNext: (Int) -> Unit): PaginationManagement {
    return PaginationManagement(initialState).onNextPage(onNext)
}
