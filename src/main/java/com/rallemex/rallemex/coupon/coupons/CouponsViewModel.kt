/*
 * Loads general vouchers and paged category coupons from the Api into live data, and reports
 * viewed and collected voucher segments to analytics. resetAndLoadCategory loads a category's
 * first page, and retryCategory then appends the following pages while responses report more.
 * Segment requests are held in disposables, which are disposed when the view model is cleared.
 */
package com.rallemex.rallemex.coupon.coupons

import com.rallemex.rallemex.network.usecases.coupon.segment.PlaceType
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersViewedSegmentUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.CouponListModel
import com.seltavel.codex.models.CouponModel
import com.seltavel.codex.models.VouchersResponse
import io.reactivex.disposables.CompositeDisposable
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.BaseCallAwaiter
import unnamed.BaseViewModel
import unnamed.LiveDataHolder
import unnamed.ResultStatus
import kotlin.Pair as SizeF

class CouponsViewModel(
    private var api: Api,
    private val viewedSegmentUseCase: VouchersViewedSegmentUseCase,
    private val collectedSegmentUseCase: VouchersCollectedSegmentUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    private val vouchersData = LiveDataHolder<VouchersResponse>()
    val vouchers = vouchersData.toLiveData()

    /**
     * Holds the coupons of the latest page, paired with true when they were appended and false
     * when they are a fresh first page.
     */
    private val categoriesData = LiveDataHolder<SizeF<List<CouponModel>, Boolean>>()
    val categories = categoriesData.toLiveData()

    /**
     * True only while the last category response did not report isLastPage == true; a null flag
     * counts as more pages.
     */
    private var hasPendingRetry: Boolean = false
    /**
     * Set after each category request, whether it succeeded or failed; it stays -1 until then,
     * which blocks retryCategory.
     */
    var pendingCategoryId: Int = -1

    /**
     * Last page appended successfully; only appends advance it, and resetAndLoadCategory puts it
     * back to 1.
     */
    private var page: Int = DEFAULT_PAGE

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun loadVouchers() {
        hasPendingRetry = false
        launchAsync(showLoading = true) {
            val result = BaseCallAwaiter.await(api.getVouchers(true))
            if (result.status == ResultStatus.SUCCESS) {
                vouchersData.setThreadingValue(result.data!!)
                viewVouchersSegment(0, null, result.data!!.couponModelList)
            } else {
                showError(result.error)
            }
        }
    }

    fun resetAndLoadCategory(categoryId: Int) {
        page = DEFAULT_PAGE
        loadCategoryCoupons(categoryId, false)
    }

    fun loadCategoryCoupons(categoryId: Int, hasError: Boolean) {
        // hasError marks an append: it runs without the loading indicator and asks for page + 1,
        // e.g. page 2 when the field is 1.
        launchAsync(showLoading = !hasError) {
            // Next page when appending, first page otherwise
            val page = if (hasError) page + 1 else DEFAULT_PAGE
            val result = BaseCallAwaiter.await(
                api.getVouchersCategoryCoupons(page, categoryId, true)
            )
            if (result.status == ResultStatus.SUCCESS) {
                hasPendingRetry = result.data!!.isLastPage != true
                categoriesData.setThreadingValue(SizeF(result.data!!.coupons, hasError))
                if (categoriesData.value?.first?.isNotEmpty() == true) {
                    viewVouchersSegment(page, categoriesData.value?.first, null)
                }
                // The field advances only after a successful append, so a failed append requests
                // the same page again on the next retry.
                if (hasError) this@CouponsViewModel.page += 1
            } else if (!hasError) {
                // A failed first page clears the list and shows the error, while a failed append
                // keeps what is shown and stays silent.
                categoriesData.setThreadingValue(SizeF(emptyList(), false))
                showError(result.error)
            }
            pendingCategoryId = categoryId
        }
    }

    fun retryCategory() {
        // Appends the next page only if more pages exist and a category has been loaded.
        if (hasPendingRetry && pendingCategoryId != -1) {
            loadCategoryCoupons(pendingCategoryId, true)
        }
    }

    fun trackCouponCollected(couponModel: com.rallemex.rallemex.network.model.CouponModel) {
        disposables.add(
            collectedSegmentUseCase.execute(
                VouchersCollectedSegmentUseCase.Request(couponModel, PlaceType.HOME)
            ) {
                analyticsManager.sendVouchersCollectedSegment(it.segmentModel)
            }
        )
    }

    /**
     * The segment carries the page with category coupons, or page 0 with the active vouchers.
     */
    private fun viewVouchersSegment(page: Int, vouchers: List<CouponModel>?, activeVouchers: List<CouponListModel>?) {
        disposables.add(
            viewedSegmentUseCase.execute(
                VouchersViewedSegmentUseCase.Request.Home(page = page, coupons = vouchers, couponModelList = activeVouchers)
            ) {
                analyticsManager.sendVouchersViewedSegment(it.segmentModel)
            }
        )
    }

    companion object {
        private const val DEFAULT_PAGE = 1
    }
}
