/*
 * Builds the next UI state when a page of category coupons arrives. Appending adds the items to
 * the existing list and moves currentPage up by one; otherwise the items replace the list and the
 * page goes back to 1. Loading and one-shot flags are cleared.
 */
package app.coupons2

import app.model6.CouponListModel

class StateReducer(
    val append: Boolean,
    val items: List<CouponListModel>,
    val viewModel: CouponsViewModel,
    val paginationEnabled: Boolean,
) : Function1<CouponsUiState, CouponsUiState> {
    override fun invoke(state: CouponsUiState): CouponsUiState {
        val list = if (append) state.categoryCoupons + items else items
        val pageNum = if (append) state.currentPage + 1 else 1
        return state.copy(
            categoryCoupons = list,
            isLoading = false,
            isPaginationLoading = false,
            isPaginationEnabled = paginationEnabled,
            currentPage = pageNum,
            adapterItems = viewModel.buildItems(state.vouchers),
            shouldResetPagination = false,
            shouldScrollToCategories = false
        )
    }
}
