/*
 * Holds the coupons screen state in LiveData and turns UI events into use case calls whose results
 * update that state. A load first fetches the voucher response through CouponResultHandler, which
 * then requests the first page of a category; further pages come from loadPage, with results
 * passed to CouponPageConsumer. Each subscription is passed to trackDisposable. Navigation and
 * errors go out as UiMessage values on a separate LiveData exposed as an event stream.
 */
package app.coupons2

import app.base2.DisposableViewModel
import app.camera.pipeline.CouponPageConsumer
import app.coupons.CouponCategoryUseCase
import app.coupons.CouponUseCase
import app.local.LocalStorage
import app.model6.VouchersResponse
import livedata.asEventStream
import app.ui3.updateValueWith
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.rallemex.rallemex.network.usecases.coupon.segment.PlaceType
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.shared.managers.AnalyticsManager
import coupon.segment.CouponSegmentUseCase

/**
 * ViewModel of the coupons screen.
 * savedStateHandle "categoryId" (Int, default 0): if != 0 it becomes the selected category.
 */
class CouponsViewModel(
    val couponListUseCase: CouponUseCase,
    val pageUseCase: CouponCategoryUseCase,
    val categoriesUseCase: CouponSegmentUseCase,
    val collectUseCase: VouchersCollectedSegmentUseCase,
    val analyticsManager: AnalyticsManager,
    val localRepo: LocalStorage,
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

    /**
     * Starts with no selected category (-1) and page 1 before any load.
     */
    val uiState: MutableLiveData<CouponsUiState> = MutableLiveData(
        CouponsUiState(null, emptyList(), -1, false, false, false, 1, emptyList(), false, false, false)
    )
    val uiStateObservable get() = uiState

    val navigationEvents = MutableLiveData<UiMessage>()
    val navigationFlow = navigationEvents.asEventStream()

    init {
        // A key present with a null value throws, while an absent key counts as 0.
        val categoryId: Int = if (savedStateHandle.contains("categoryId")) {
            savedStateHandle.get<Int>("categoryId")
                ?: throw IllegalArgumentException("Argument \"categoryId\" of type integer does not support null values")
        } else {
            0
        }
        // 0 means no argument, so the initial -1 is kept.
        if (categoryId != 0) {
            uiState.updateValueWith { copy(selectedCategoryId = categoryId) }
        }
    }

    /**
     * Order: my-coupons button (only with no empty text and ready local storage), optional image,
     * then either one item per coupon followed by the categories, or a single NoData item. Null
     * vouchers give an empty list.
     */
    fun buildItems(vouchers: VouchersResponse?): ArrayList<CouponListItem> {
        val list = ArrayList<CouponListItem>()
        if (vouchers == null) return list
        val textIsEmpty = vouchers.voucherEmptyTextValue().isNullOrEmpty()
        if (textIsEmpty && localRepo.isReady()) list.add(MyCouponsButton())
        vouchers.imageUrl()?.let { list.add(ImageModel(it)) }
        if (textIsEmpty) {
            for (c in vouchers.couponModelItems()) list.add(GenericCoupons(c))
            list.add(CouponCategories(vouchers.categoryList()))
        } else {
            list.add(NoData(vouchers.voucherEmptyTextValue(), vouchers.voucherEmptyDescriptionText()))
        }
        return list
    }

    /**
     * Returns the position of the first CouponCategories item, or -1 when the state is null or
     * holds none.
     */
    fun indexOfCategories(): Int {
        val state = uiState.getValue() ?: return -1
        for (i in state.adapterItems.indices) {
            if (state.adapterItems[i] is CouponCategories) return i
        }
        return -1
    }

    fun loadPage(categoryId: Int, isPagination: Boolean) {
        val state = uiState.getValue() ?: return
        // Pagination asks for currentPage + 1, e.g. page 2 after page 1; any other load restarts
        // at page 1.
        val page = if (isPagination) state.currentPage + 1 else 1
        uiState.updateValueWith { if (isPagination) copy(isPaginationLoading = true) else copy(isLoading = true) }
        trackDisposable(
            pageUseCase.execute(
                CouponCategoryUseCase.Request(page, categoryId, true, !isPagination),
                CouponPageConsumer(isPagination, page, this)
            )
        )
    }

    fun loadCategories() {
        // Pagination stays off until a page result sets it again.
        uiState.updateValueWith { copy(isLoading = true, isPaginationEnabled = false) }
        trackDisposable(couponListUseCase.execute(CouponUseCase.Request(true, true), CouponResultHandler(this, 1)))
    }

    fun handleAction(event: UiEvent) {
        when (event) {
            is LoadCoupons -> loadCategories()
            is CategorySelectedEvent -> {
                val categoryId = event.categoryId
                uiState.updateValueWith { copy(selectedCategoryId = categoryId) }
                loadPage(categoryId, false)
            }
            is LoadMoreEvent -> {
                val state = uiState.getValue() ?: return
                // Skips while a page is loading, so repeated scroll events don't request the same
                // page twice.
                if (state.isPaginationEnabled && !state.isPaginationLoading) loadPage(state.selectedCategoryId, true)
            }
            is CollectCoupon -> {
                val coupon = event.coupon
                val segmentRequest: VouchersCollectedSegmentUseCase.Request =
                    VouchersCollectedSegmentUseCase.Request(coupon, PlaceType.HOME)
                trackDisposable(collectUseCase.execute(segmentRequest, CouponResultHandler(this, 2)))
            }
            is AdapterClickEvent -> navigationEvents.setValue(NavigateToLink(event.event.link))
            is ErrorEvent -> navigationEvents.setValue(ShowErrorEvent())
            is RetryEvent -> if (uiState.getValue() != null) {
                // Flags the pagination reset, then reloads from the voucher request.
                uiState.updateValueWith { copy(shouldResetPagination = true) }
                loadCategories()
            }
        }
    }
}
