/*
 * Builds a page request from the view model's tab and sub tab types and starts the repository
 * load, which reports the result and page number back to the view model.
 */
package com.rallemex.rallemex.ui.loyalty.tabs

import app.tablist.PageLoadUseCase

// Loads the given page of the current tab and sub tab
internal class PaginationStateFunction(
    private val viewModel: LoyaltyTabViewModel,
) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
        val request = PageLoadUseCase.TabPageRequest(
            tabId = viewModel.initialTabType,
            secondTabId = viewModel.selectedSubTabType,
            page = page
        )
        val useCase = viewModel.repository
        val disposable = useCase.load(request) { result -> viewModel.onPageLoaded(page, result) }
        // Each call starts a new load and registers its disposable with the view model.
        viewModel.trackDisposable(disposable)
    }
}
