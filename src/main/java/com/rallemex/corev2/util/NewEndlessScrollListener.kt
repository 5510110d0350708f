package com.rallemex.corev2.util

fun createEndlessScrollListener(more: (Int) -> Unit) = object : NewEndlessScrollListener() {
    override fun onLoadMore(page: Int) { more.invoke(page) }
}

fun paginationState(initialState: PaginationState = PaginationState(), onNext: (Int) -> Unit): PaginationManagement {
    return PaginationManagement(initialState).onNextPage(onNext)
}
