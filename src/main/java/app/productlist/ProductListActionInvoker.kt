/*
 * Acts as one Function1 that runs a body chosen by [id]. Ids 0 to 28 each have a branch, and any
 * other id runs the last one. Some bodies read a field, some hand a response or error to a use
 * case or loader, and some release view bindings by clearing their recycler views. Id 27 builds a
 * ThanksState from a thanks page and general settings. Every body casts the untyped argument to
 * the type it expects, so the caller must pair each id with a value of that type or the cast
 * throws ClassCastException.
 */
package app.productlist

import app.analytics4.AbstractAnalyticsTracker
import bindings.FragmentCategoriesBinding
import bindings.FragmentOrderMessagesBinding
import bindings.FragmentThanksBinding
import app.binding.RecyclerDuoBinding
import app.binding.SheetImageSliderBinding
import bindings.VideoCardBinding
import app.payment.cardinfo.CardInfoSender
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertRatingUseCase
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.BanksGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessageOrderGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagesGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.ShoppingCartCouponsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.ThanksGetUseCase
import com.rallemex.shared.managers.AnalyticsManager
import gallerybindings.ItemSliderWidgetBannerBinding
import galleryutils.releaseRecyclerView
import htmltext.HtmlTextScope
import app.model6.AdditionalProductListModel
import app.model6.Banks
import app.model6.CardMessageListModel
import app.model6.CouponsShoppingCartModel
import app.model6.GeneralSettingsModel
import app.model6.InsertRatingResponse
import app.model6.ProductViewModel
import app.model6.ThanksPageModel
import payment.CouponLoader
import app.network.fetch.PaymentLoader
import segment.SaleResponse
import segment.SegmentCollectionProductResponse
import thanks.NormalThanksState
import thanks.SummaryPrices
import thanks.ThanksState
import thanks.ThanksViewModel
import app.ui3.BoolUtils
import app.ui3.clearRecyclerView
import widgetbindings.CSWidgetCategoryBinding

// Several single-argument lambdas merged into one class; [id] picks the body that runs.
class ProductListActionInvoker(val id: Int) : Function1<Any, Any?> {

    /**
     * Fixes the id to 27, the thanks-state branch; the view model only selects this overload and
     * is not kept.
     */
    constructor(viewModel: ThanksViewModel) : this(27)

    override fun invoke(value: Any): Any? {
        return when (this.id) {
            0 -> {
                (value as ProductListViewState).openLocationSheet
            }
            1 -> {
                (value as ProductViewModel).code
            }
            2 -> {
                (value as ProductViewModel).name
            }
            3 -> {
                value as String
            }
            4 -> {
                value as VideoCardBinding
                Unit
            }
            5 -> {
                val itemSliderWidgetBannerBinding = value as ItemSliderWidgetBannerBinding
                releaseRecyclerView(itemSliderWidgetBannerBinding.galleryMediaRv)
                Unit
            }
            6 -> {
                val it = value as CSWidgetCategoryBinding
                Unit
            }
            7 -> {
                CustomerInsertRatingUseCase.mapResponse(value as InsertRatingResponse)
            }
            8 -> {
                value as HtmlTextScope
                Unit
            }
            9 -> {
                AnalyticsManager.addCommonParams(value as AbstractAnalyticsTracker)
                Unit
            }
            10 -> {
                AnalyticsManager.addPageParams(value as AbstractAnalyticsTracker)
                Unit
            }
            11 -> {
                val it = value as RecyclerDuoBinding
                clearRecyclerView(it.accountRecyclerView)
                Unit
            }
            12 -> {
                AdditionalProductsGetUseCase.mapResponse(value as AdditionalProductListModel)
            }
            13 -> {
                BanksGetUseCase.mapResponse(value as Banks)
            }
            14 -> {
                CardMessageOrderGetUseCase.mapResponse(value as CardMessageOrderGetUseCase.Result)
            }
            15 -> {
                CardInfoSender.mapResponse(value as CardInfoSender.CardInfoResponse)
            }
            16 -> {
                CardMessagesGetUseCase.mapResponse(value as CardMessageListModel)
            }
            17 -> {
                // Cart-check errors go to the use case's handler and this branch returns Unit,
                // unlike id 23, which returns whatever PaymentLoader.mapError gives back.
                CheckShoppingCartGetUseCase.onError(value as Throwable)
                Unit
            }
            18 -> {
                ShoppingCartCouponsGetUseCase.mapResponse(value as CouponsShoppingCartModel)
            }
            19 -> {
                // The handler's result is dropped and Unit is returned, while the mapResponse
                // branches return the mapped value.
                ThanksGetUseCase.handleResponse(value as ThanksPageModel)
                Unit
            }
            20 -> {
                val it = value as ThanksPageModel
                Unit
            }
            21 -> {
                CouponLoader.mapResponse(value as SegmentCollectionProductResponse)
            }
            22 -> {
                PaymentLoader.mapResponse(value as SaleResponse)
            }
            23 -> {
                PaymentLoader.mapError(value as Throwable)
            }
            24 -> {
                val it = value as FragmentCategoriesBinding
                clearRecyclerView(it.categoriesRv)
                clearRecyclerView(it.subCategoriesRv)
                Unit
            }
            25 -> {
                val it = value as FragmentThanksBinding
                clearRecyclerView(it.thanksRvOrders)
                Unit
            }
            26 -> {
                (value as SaleResponse).result?.isSuccess == true
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val it = value as Pair<ThanksPageModel, GeneralSettingsModel>
                val thanksPageModel = it.first
                val generalSettingsModel = it.second
                val orderNumber = thanksPageModel.orderInfo.orderNumber
                val shippingPrice = thanksPageModel.shippingPrice?.value ?: 0.0
                val summaryPrice = thanksPageModel.summaryPrice?.value ?: 0.0
                // The discount line is visible only when both shipping and summary prices are
                // positive; a missing price counts as 0.0 and hides it.
                val isDiscountVisible = shippingPrice > 0.0 && summaryPrice > 0.0
                // Worked case: shipping 10.0, summary 100.0, coupon 5.0 and campaign 3.0 make the
                // flag true and offer 10 + 5 + 3 = 18.0. With shipping 0.0 the flag is false and
                // 0.0 is offered, whatever the coupon, so shipping is part of the sum and also its
                // gate.
                val totalDiscount = BoolUtils.ifElse(
                    isDiscountVisible,
                    shippingPrice +
                            (thanksPageModel.couponDiscount?.amount ?: 0.0) +
                            (thanksPageModel.campaignDiscount?.amount ?: 0.0),
                    0.0
                )

                val summaryPrices = SummaryPrices(
                    orderNumber,
                    totalDiscount.toDouble(),
                    summaryPrice,
                    thanksPageModel.orderInfo.totalPrice
                )

                val donationPrice = thanksPageModel.donation?.price
                // A donation is passed on only when its amount is above zero; a missing donation,
                // a missing amount or a zero amount all give null.
                val donationPriceViewModel =
                    if ((donationPrice?.amount ?: 0.0) > 0.0) donationPrice else null

                val state = NormalThanksState(
                    inlineCoupon = thanksPageModel.inlineCoupon,
                    summaryPrices = summaryPrices,
                    donationPriceViewModel = donationPriceViewModel,
                    nextStepList = thanksPageModel.nextStepList,
                    recommendedProductList = thanksPageModel.recommendedProductList
                )

                // The thanks config comes from the general settings and everything else from the
                // page model, so the pair must carry both.
                ThanksState(
                    state,
                    thanksPageModel,
                    generalSettingsModel.config.thanksConfig
                )
            }
            28 -> {
                val it = value as SheetImageSliderBinding
                // The pager's adapter is detached before the thumbnail list is cleared.
                it.imageSliderPager.adapter = null
                clearRecyclerView(it.recyclerViewThumbnails)
                Unit
            }
            else -> {
                // Any id outside 0..28 lands here, so its value must be a
                // FragmentOrderMessagesBinding.
                val it = value as FragmentOrderMessagesBinding
                clearRecyclerView(it.messages)
                Unit
            }
        }
    }
}
