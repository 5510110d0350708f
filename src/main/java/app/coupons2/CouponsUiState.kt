/*
 * Immutable snapshot of the coupons screen, held in the view model's LiveData and replaced through
 * copy on each change. The initial state has no vouchers, selected category -1 meaning none, page
 * 1 and every flag false. StateReducer rewrites the list, page and flags after each page result.
 */
package app.coupons2

import app.model6.CouponListModel
import app.model6.VouchersResponse

data class CouponsUiState(
    val vouchers: VouchersResponse?,
    val categoryCoupons: List<CouponListModel>,
    val selectedCategoryId: Int,
    val isLoading: Boolean,
    val isPaginationLoading: Boolean,
    val isPaginationEnabled: Boolean,
    val currentPage: Int,
    val adapterItems: List<CouponListItem>,
    val shouldShowMyCouponsButton: Boolean,
    val shouldResetPagination: Boolean,
    val shouldScrollToCategories: Boolean
) {
    /**
     * Labels the output UiState instead of the class name.
     */
    override fun toString(): String =
        "UiState(vouchers=$vouchers, categoryCoupons=$categoryCoupons, selectedCategoryId=$selectedCategoryId, " +
            "isLoading=$isLoading, isPaginationLoading=$isPaginationLoading, isPaginationEnabled=$isPaginationEnabled, " +
            "currentPage=$currentPage, adapterItems=$adapterItems, shouldShowMyCouponsButton=$shouldShowMyCouponsButton, " +
            "shouldResetPagination=$shouldResetPagination, shouldScrollToCategories=$shouldScrollToCategories)"
}
