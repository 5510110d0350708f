/*
 * Turns a coupon list request from one of four screens into a single SegmentVouchersViewed payload
 * of segment items. buildUseCaseObservable wraps the request, toSegment picks a builder by request
 * subtype, and each builder converts coupons through toSegmentItems, adding a status or list sub
 * type where the screen has one. Both the conversion and the delivery of the result run on the io
 * scheduler.
 */
package coupon.segment

import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.CouponsSections
import com.rallemex.rallemex.network.usecases.coupon.segment.ListSubType
import com.rallemex.rallemex.network.usecases.coupon.segment.ListType
import com.rallemex.rallemex.network.usecases.coupon.segment.Status
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.model6.CouponListModel
import app.model6.CouponsBranchModel
import com.seltavel.codex.models.SegmentVouchersViewed
import segment.SegmentItem
import segment.toSegmentItem
import app.core.AbstractSubscriber

class CouponSegmentUseCase : AbstractSubscriber<CouponSegmentUseCase.ListRequest, CouponSegmentUseCase.Result>() {

    data class Result(val segmentModel: SegmentVouchersViewed)

    sealed class ListRequest {

        abstract val listType: ListType

        abstract val page: Int?

        data class Account(
            override val listType: ListType = ListType.ACCOUNT,
            override val page: Int? = null,
            val coupons: List<CouponModel>,
            val section: CouponsSections
        ) : ListRequest()

        data class Home(
            override val listType: ListType = ListType.HOME,
            override val page: Int,
            val coupons: List<CouponModel>?,
            val couponModelList: List<CouponListModel>?
        ) : ListRequest()

        data class ProductDetail(
            override val listType: ListType = ListType.PRODUCT_DETAIL,
            override val page: Int? = null,
            val coupons: List<CouponModel>
        ) : ListRequest()

        data class Seller(
            override val listType: ListType = ListType.SELLER,
            override val page: Int? = null,
            val couponsBranchModel: CouponsBranchModel
        ) : ListRequest()
    }

    /**
     * Emits exactly one Result per request, and subscribers receive it on an io thread rather than
     * the calling thread.
     */
    override fun buildUseCaseObservable(request: ListRequest): Observable<Result> {
        return Observable.just(request)
            .map { toSegment(it) }
            .map { Result(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    private fun accountItems(request: ListRequest.Account): List<SegmentItem> {
        // The status enum is passed on as its desc string, so every item in the section carries
        // the same status text.
        val status = toStatus(request.section)
        // Only coupons without a coupon method are listed.
        val coupons = request.coupons.filter { it.couponMethod.isNullOrEmpty() }
        return toSegmentItems(coupons, status.desc)
    }

    private fun toStatus(section: CouponsSections): Status {
        // Matching is by ordinal position, so reordering CouponsSections changes the result; for
        // example, the entry at ordinal 2 gives INACTIVE, while ordinal 0 or any ordinal above 3
        // gives Status.NULL.
        return when (section.ordinal) {
            1 -> Status.ACTIVE
            2 -> Status.INACTIVE
            3 -> Status.REDEEMED
            else -> Status.NULL
        }
    }

    private fun toSegmentItems(
        coupons: List<CouponModel>,
        status: String? = null,
        subType: ListSubType? = null
    ): List<SegmentItem> {
        // Items keep the order of the input coupons, and an empty list gives an empty list.
        return coupons.map { it.toSegmentItem(status, listSubType = subType) }
    }

    private fun homeItems(request: ListRequest.Home): List<SegmentItem> {
        val items = ArrayList<SegmentItem>()
        // Typed lists are added first, in their given order, followed by request.coupons tagged
        // CATEGORY; a null list adds nothing.
        request.couponModelList?.let { couponLists ->
            for (couponListModel in couponLists) {
                // Lists whose type matches no known sub type are skipped.
                val subType: ListSubType? = ListSubType.entries.getOrNull(couponListModel.couponListType)
                // The couponListType value is used as an index into ListSubType.entries, so 0
                // selects the first entry, and a negative or too-large value yields null.
                if (subType != null) {
                    items.addAll(toSegmentItems(couponListModel.couponList, subType = subType))
                }
            }
        }
        request.coupons?.let { items.addAll(toSegmentItems(it, subType = ListSubType.CATEGORY)) }
        return items
    }

    private fun productDetailItems(request: ListRequest.ProductDetail): List<SegmentItem> {
        // No status or sub type is given, so both stay null on these items.
        return toSegmentItems(request.coupons)
    }

    private fun sellerItems(request: ListRequest.Seller): List<SegmentItem> {
        // A branch model with null coupons yields an empty list.
        return request.couponsBranchModel.coupons?.let { toSegmentItems(it) } ?: emptyList()
    }

    private fun toSegment(request: ListRequest): SegmentVouchersViewed {
        // The when is exhaustive over the sealed class, so adding a request subtype needs a new
        // branch here.
        val items = when (request) {
            is ListRequest.Home -> homeItems(request)
            is ListRequest.Seller -> sellerItems(request)
            is ListRequest.ProductDetail -> productDetailItems(request)
            is ListRequest.Account -> accountItems(request)
        }
        // For example, a Home page of 3 is kept, a page of 0 becomes null, and the other request
        // types' default null page stays null.
        val page = request.page
        // A page of zero or less is passed on as no page.
        return SegmentVouchersViewed(request.listType.desc, items.toMutableList(), if ((page ?: 0) > 0) page else null)
    }
}
