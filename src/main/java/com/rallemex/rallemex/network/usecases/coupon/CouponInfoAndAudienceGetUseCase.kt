/*
 * Loads general coupon info and the coupons of one section side by side, then merges them into a
 * single Result. Observable.zip emits only when both sources have produced an item. If either
 * source errors, or completes without emitting, the combined stream ends without a Result.
 */
package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.applyNetworkTransformers
import com.seltavel.codex.models.CouponsBySectionsModel
import com.seltavel.codex.models.CouponsInfoModel
import com.seltavel.codex.models.CouponsSectionItemModel
import com.rallemex.rallemex.network.model.CouponsSections

import io.reactivex.Observable

import unnamed.UseCase

class CouponInfoAndAudienceGetUseCase(
    private val couponsInfoGetUseCase: CouponsInfoGetUseCase,
    private val couponBySectionGetUseCase: CouponBySectionGetUseCase,
    private val apiHandler: ApiHandler,
) : UseCase<CouponInfoAndAudienceGetUseCase.Request, CouponInfoAndAudienceGetUseCase.Result>() {


    /**
     * The casts in the zip lambda act on emissions that are already typed. The audience item is
     * picked out of the section model by getAudienceCoupons.
     */
    override fun execute(request: Request): Observable<Result> {
        // Both inner calls run without their own loader; the combined stream is transformed once below
        val zipObservable = Observable.zip(
            couponsInfoGetUseCase.execute(
                CouponsInfoGetUseCase.Request(
                    showCsCategoryAndProductCoupons = request.showCsCategoryAndProductCoupons,
                    showLoader = false
                )
            ),
            couponBySectionGetUseCase.execute(
                CouponBySectionGetUseCase.Request(
                    section = request.audienceSection,
                    showCsCategoryAndProductCoupons = request.showCsCategoryAndProductCoupons,
                    showLoader = false
                )
            )
        ) { couponResponse, audienceCoupons ->
            Result(
                couponsInfo = couponResponse as CouponsInfoModel,
                audienceCoupons = (audienceCoupons as CouponsBySectionsModel).getAudienceCoupons()
            )
        }

        // Each inner stream already went through the transformers with no loader. Applying them
        // again here covers the merged stream with the default loading setting.
        return zipObservable
            .applyNetworkTransformers(apiHandler)
    }

    /**
     * The section defaults to the ordinal of CouponsSections.Audience. Reordering that enum's
     * constants therefore changes the number sent to the API.
     */
    data class Request(
        val audienceSection: Int = CouponsSections.Audience.ordinal,
        val showCsCategoryAndProductCoupons: Boolean = true,
    )

    /**
     * A Result always carries couponsInfo, while audienceCoupons is nullable, matching what
     * getAudienceCoupons returns.
     */
    data class Result(
        val couponsInfo: CouponsInfoModel,
        val audienceCoupons: CouponsSectionItemModel?
    )
}
