package app.camera.pipeline

import app.coupons2.CouponsViewModel
import app.coupons2.StateReducer
import app.model6.CouponCategoryResponse
import app.model6.CouponListModel
import app.ui3.updateValueWith
import io.reactivex.functions.Consumer

/**
 * Applies one loaded page of category coupons to the coupons screen state. The page's coupons
 * form one list row; paging stays enabled until the response says it was the last page.
 */
class CouponPageConsumer(
    val isPagination: Boolean,
    val page: Int,
    val viewModel: CouponsViewModel,
) : Consumer<CouponCategoryResponse> {
    override fun accept(response: CouponCategoryResponse) {
        val items = listOf(CouponListModel("", page, response.coupons))
        viewModel.uiState.updateValueWith(StateReducer(isPagination, items, viewModel, response.isLastPage != true))
    }
}
