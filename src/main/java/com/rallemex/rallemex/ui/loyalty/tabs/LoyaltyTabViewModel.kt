/*
 * Holds the state of one loyalty tab page and fetches its content through the page-load use case.
 * The tab type is fixed from saved arguments, while the selected sub-tab can change; both go into
 * every request, and each request's subscription is registered through addDisposable.
 */
package com.rallemex.rallemex.ui.loyalty.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.events.ActionHandler
import app.events.ChangeSubTypeAction
import app.events.ContextHolder
import app.events.LoyaltyAction
import app.events.LoyaltyTabState
import app.events.MoreTransactionsAction
import events.NoOp
import extensions.intOrMinusOne
import app.ui3.intOrZero
import app.ui.newPaginationManager
import app.tablist.PageLoadUseCase
import com.rallemex.rallemex.ui.loyalty.model.LoyaltyTab

class LoyaltyTabViewModel(
	private val repository: PageLoadUseCase,
	private val mapper: ContextHolder,
	savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

	private val arguments by lazy {
		savedStateHandle.get<LoyaltyTab>(LoyaltyTab.PAGE_DATA_KEY)
	}
	/**
	 * Falls back to 0 when no tab was saved.
	 */
	private val initialTabType = arguments?.type.intOrZero()
	/**
	 * First sub-tab flagged selected, else -1: sub-tabs [(3, false), (5, true)] give 5.
	 */
	private var selectedSubTabType = arguments?.subTabs?.firstOrNull { it.isSelected }?.type.intOrMinusOne()

	val paginationState = newPaginationManager(onNext = ::getTransactions)

	val mutableState = MutableLiveData(LoyaltyTabState())
	val state: LiveData<LoyaltyTabState> = mutableState

	fun handleIntent(action: LoyaltyAction) {
		when (action) {
			is NoOp -> {
				loadPage()
			}

			is ChangeSubTypeAction -> {
				// Set before restarting so any request the restart triggers uses the new sub-tab.
				selectedSubTabType = action.subType
				paginationState.restartPagination()
			}

			is MoreTransactionsAction -> {
				paginationState.requestNextPage(action.page)
			}
		}
	}

	/**
	 * Always requests page 1; later pages arrive via getTransactions from the pagination manager.
	 */
	private fun loadPage() {
		val tabRequest = PageLoadUseCase.Request(
			tabType = initialTabType,
			subTabType = selectedSubTabType,
			page = 1,
		)
		val actionHandler = ActionHandler(this, 1, 0)
		addDisposable(
			repository.execute(tabRequest, actionHandler),
		)
	}

	private fun getTransactions(page: Int) {
		addDisposable(
			repository.execute(
				PageLoadUseCase.Request(
					tabType = initialTabType,
					subTabType = selectedSubTabType,
					page = page,
				),
				ActionHandler(this, 1, 0),
			),
		)
	}
}
