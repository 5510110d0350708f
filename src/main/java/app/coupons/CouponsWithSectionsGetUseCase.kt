/*
 * Loads coupon info and the audience section's coupons together: fetchCombined builds both streams
 * with their own loader flags set to false, zips them pairwise into a Result, and applies the
 * request transforms once to the combined stream. The section stream comes from fetchSections
 * directly, bypassing that use case's buildObservable.
 */
package app.coupons

import app.apihandler.applyRequestTransforms
import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.model6.CouponsBySectionsModel
import app.model6.CouponsInfoModel
import app.model6.CouponsSectionItem

class CouponsWithSectionsGetUseCase(
    private val couponsInfoGetUseCase: CsCategoryCouponUseCase,
    private val couponBySectionGetUseCase: CouponBySectionGetUseCase,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CouponsWithSectionsGetUseCase.Request, CouponsWithSectionsGetUseCase.Result>() {

    data class Request(
        // Section id of the audience coupons
        val audienceSection: Int = 4,
        val showCsCategoryAndProductCoupons: Boolean = true
    )

    data class Result(
        val couponsInfo: CouponsInfoModel,
        val audienceCoupons: CouponsSectionItem?
    )

    override fun buildObservable(request: Request): Observable<Result> =
        fetchCombined(request)

    fun fetchCombined(request: Request): Observable<Result> {
        val couponsInfoObservable = couponsInfoGetUseCase.buildUseCaseObservable(
            CsCategoryCouponUseCase.Request(request.showCsCategoryAndProductCoupons, false)
        )

        val sectionsObservable = couponBySectionGetUseCase.fetchSections(
            CouponBySectionGetUseCase.Request(
                section = request.audienceSection,
                showCsCategoryAndProductCoupons = request.showCsCategoryAndProductCoupons,
                showLoader = false
            )
        )

        /**
         * Only the audience section of the section response is kept; it may be null.
         */
        val combiner = { couponsInfo: CouponsInfoModel, sectionResult: CouponsBySectionsModel ->
            Result(
                couponsInfo = couponsInfo,
                audienceCoupons = sectionResult.audienceCoupons
            )
        }

        /**
         * zip emits only when both sources have emitted, pairing items in order; an error in
         * either source fails the combined stream.
         */
        val combined = Observable.zip(
            couponsInfoObservable,
            sectionsObservable,
            BiFunction(combiner)
        )

        /**
         * The transforms are applied once, to the zipped stream, not to each inner stream.
         */
        return combined.applyRequestTransforms(apiHandler)
    }
}
