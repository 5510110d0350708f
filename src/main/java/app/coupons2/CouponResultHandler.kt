/*
 * Receives results from three reactive use cases for the coupons view model and picks how to treat
 * each value by the kind number given at construction. Kind 0, and any kind other than 0 or 1,
 * only forwards a segment model to analytics. Kind 1 handles the voucher response: it stores the
 * response and the rebuilt adapter items, starts the category segment request with a new kind 0
 * handler, then picks a selected category and loads its first page.
 */
package app.coupons2

import app.model6.CouponCategoryModel
import app.model6.CouponListModel
import app.model6.VouchersResponse
import app.ui3.updateValueWith
import coupon.segment.CouponSegmentUseCase
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import io.reactivex.functions.Consumer

class CouponResultHandler(
    val viewModel: CouponsViewModel,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind and result type don't match, so each
                // use case must be given the handler kind that fits its result (0 for categories,
                // 1 for the coupon list, 2 for collect).
                val result = t as CouponSegmentUseCase.Result
                viewModel.analyticsManager.trackVouchersViewed(result.segmentModel)
            }
            1 -> {
                val response = t as VouchersResponse
                val uiState = viewModel.uiState
                uiState.updateValueWith { this.copy(vouchers = response, adapterItems = viewModel.buildItems(response)) }
                val coupons: List<CouponListModel> = response.couponModelItems()
                viewModel.trackDisposable(
                    viewModel.categoriesUseCase.execute(
                        CouponSegmentUseCase.ListRequest.Home(page = 0, coupons = null, couponModelList = coupons),
                        CouponResultHandler(viewModel, 0)
                    )
                )
                // Reads the state back after the update so the category is picked from the stored
                // vouchers.
                val state = uiState.value
                if (state != null) {
                    val vouchers = state.vouchers
                    var selectedId = state.selectedCategoryId
                    // -1 means no category; e.g. selected 7 with categories [3, 7] gives index 1
                    // and keeps 7, while [3, 5] gives -1 and falls back to 3.
                    val index = if (selectedId != -1) {
                        (vouchers?.categoryList() ?: emptyList()).indexOfFirst { it.id == selectedId }
                    } else {
                        -1
                    }
                    // Falls back to the first category when the selected one is not in the list.
                    if (index == -1) {
                        val first = (vouchers?.categoryList() ?: emptyList()).getOrNull(0)
                        selectedId = first?.id ?: -1
                    }
                    // With an empty or null category list the id stays -1 and no page is loaded.
                    if (selectedId != -1) {
                        uiState.updateValueWith { copy(selectedCategoryId = selectedId) }
                        val categoryId = selectedId
                        uiState.updateValueWith { copy(selectedCategoryId = categoryId) }
                        // Not a pagination load, so page 1 is requested and its result replaces
                        // the category coupons.
                        viewModel.loadPage(categoryId, false)
                    }
                }
            }
            else -> {
                val result = t as VouchersCollectedSegmentUseCase.Result
                viewModel.analyticsManager.trackVouchersCollectedSegment(result.segmentModel)
            }
        }
    }
}
