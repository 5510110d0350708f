/*
 * Builds a vouchers-viewed segment model from one of four screen-specific requests and delivers it
 * as an RxJava Observable. execute wraps the request with Observable.just and passes it to
 * mapToSegmentModel. That method picks a per-screen mapper by the sealed Request subtype. Every
 * mapper funnels its coupons through mapCouponsToSegmentModel. The result carries the list type's
 * desc, the collected coupons and the page number. Both subscribeOn and observeOn use the io
 * scheduler, so downstream work stays on an io thread unless the caller switches.
 */
package com.rallemex.rallemex.network.usecases.coupon.segment

import com.seltavel.codex.models.CouponListModel
import com.seltavel.codex.models.CouponModel
import com.seltavel.codex.models.CouponsBranchModel
import com.rallemex.rallemex.network.model.CouponsSections
import com.seltavel.codex.models.SegmentVouchersCollected
import com.seltavel.codex.models.SegmentVouchersViewed
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class VouchersViewedSegmentUseCase : UseCase<VouchersViewedSegmentUseCase.Request, VouchersViewedSegmentUseCase.Result>() {

    /**
     * Each subtype fixes its listType through a default value, and only Home demands a page.
     */
    sealed class Request {
        abstract val listType: ListType
        abstract val page: Int?

        data class Home(
            override val listType: ListType = ListType.HOME,
            override val page: Int,
            val coupons: List<CouponModel>?,
            val couponModelList: List<CouponListModel>?,
        ) : Request()

        data class Seller(
            override val listType: ListType = ListType.SELLER,
            override val page: Int? = null,
            val couponsBranchModel: CouponsBranchModel,
        ) : Request()

        data class ProductDetail(
            override val listType: ListType = ListType.PRODUCT_DETAIL,
            override val page: Int? = null,
            val coupons: List<CouponModel>,
        ) : Request()

        data class Account(
            override val listType: ListType = ListType.ACCOUNT,
            override val page: Int? = null,
            val coupons: List<CouponModel>,
            val section: CouponsSections,
        ) : Request()
    }

    data class Result(
        val segmentModel: SegmentVouchersViewed,
    )

    /**
     * The mapping runs at subscription time on an io thread, so an exception thrown by a mapper
     * reaches the subscriber as onError and is not thrown from here.
     */
    override fun execute(request: Request): Observable<Result> {
        return Observable.just(request)
            .map { mapToSegmentModel(it) }
            .map { Result(segmentModel = it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }


    private fun mapToSegmentModel(request: Request): SegmentVouchersViewed {
        // The when covers the sealed class exhaustively, so a new Request subtype without a branch
        // stops compilation.
        val collected = when (request) {
            is Request.Home -> mapHomeRequest(request)
            is Request.Seller -> mapSellerRequest(request)
            is Request.ProductDetail -> mapProductDetailRequest(request)
            is Request.Account -> mapAccountRequest(request)
        }

        return SegmentVouchersViewed(
            listType = request.listType.desc,
            coupons = collected.toMutableList(),
            pageNumber = request.page?.takeIf { it > 0 },
        )
    }

    /**
     * Typed lists come first, in couponModelList order, followed by the plain coupons tagged
     * CATEGORY. If couponListType is negative or at least entries.size, that whole list is dropped
     * without error.
     */
    private fun mapHomeRequest(request: Request.Home): List<SegmentVouchersCollected> {
        val allCoupons = mutableListOf<SegmentVouchersCollected>()
        request.couponModelList?.forEach { model ->
            // the list type is an index into the sub type entries
            ListSubType.entries.getOrNull(model.couponListType)
                ?.let { allCoupons += mapCouponsToSegmentModel(model.couponList, listSubType = it) }
        }

        request.coupons
            ?.let { allCoupons += mapCouponsToSegmentModel(it, listSubType = ListSubType.CATEGORY) }

        return allCoupons
    }

    private fun mapSellerRequest(request: Request.Seller): List<SegmentVouchersCollected> {
        // A null coupon list on the branch model yields an empty list rather than null.
        return request.couponsBranchModel.coupons
            ?.let { mapCouponsToSegmentModel(it) }.orEmpty()
    }

    private fun mapProductDetailRequest(request: Request.ProductDetail): List<SegmentVouchersCollected> {
        return mapCouponsToSegmentModel(request.coupons)
    }

    /**
     * Every coupon that is kept gets the same status string, derived from the request's section.
     */
    private fun mapAccountRequest(request: Request.Account): List<SegmentVouchersCollected> {
        return mapCouponsToSegmentModel(
            // sections bolgesindeki kuponlar loglanmaz
            coupons = request.coupons.filter { it.sectionTitle.isNullOrEmpty() },
            status = mapCouponSectionToStatus(request.section).desc,
        )
    }

    /**
     * Any section other than Active, Expired or Used maps to Status.NULL.
     */
    private fun mapCouponSectionToStatus(couponsSections: CouponsSections): Status {
        return when (couponsSections) {
            CouponsSections.Active -> Status.ACTIVE
            CouponsSections.Expired -> Status.INACTIVE
            CouponsSections.Used -> Status.REDEEMED
            else -> Status.NULL
        }
    }

    /**
     * Status and listSubType default to null, so Seller and ProductDetail entries carry neither.
     * The output keeps the input's order and size.
     */
    private fun mapCouponsToSegmentModel(
        coupons: List<CouponModel>,
        status: String? = null,
        listSubType : ListSubType? = null
    ): List<SegmentVouchersCollected> {
        return coupons.map { model ->
            model.mapToSegmentCouponModel(
                status = status,
                listSubType = listSubType
            )
        }
    }
}
