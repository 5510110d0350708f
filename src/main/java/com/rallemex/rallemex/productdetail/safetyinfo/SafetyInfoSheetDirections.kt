/*
 * Forwards navigation requests to GlobalDirections. Each function in the companion takes the
 * destination's arguments and fills in its own defaults for any the caller leaves out. It then
 * passes them by position to the GlobalDirections function of the same name and returns that
 * result untouched. Nothing is computed, checked or stored, so there is no shared state and no
 * order in which the functions must be called. When an argument is omitted, the default declared
 * here is what reaches GlobalDirections, because every argument is always passed on explicitly.
 */
package com.rallemex.rallemex.productdetail.safetyinfo

import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.model.Promotion
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.model.Subject
import com.rallemex.rallemex.network.usecases.checkout.ContractType
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCard
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCardAfterAddBalance
import com.rallemex.rallemex.network.usecases.checkout.payment.states.SmsVerification
import com.rallemex.rallemex.order.CancellationRefundArgs
import com.rallemex.rallemex.order.update.OrderUpdateFragmentParams
import com.rallemex.rallemex.productdetail.ProductDetailNextDirection
import com.rallemex.rallemex.productdetail.model.TextSheetArgs
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheetParams
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg
import com.rallemex.rallemex.ui.checkout.whereToGo.args.Receiver
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel
import com.rallemex.rallemex.ui.myreviews.sheet.NextUnreviewedData
import com.rallemex.rallemex.ui.order.security.OrderVerification
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowParams
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.seltavel.codex.models.AdditionalProductModel
import com.seltavel.codex.models.AdditionalProductsModel
import com.seltavel.codex.models.AdsModel
import com.seltavel.codex.models.ButtonAttributes
import com.seltavel.codex.models.CardMessageToggle
import com.seltavel.codex.models.ConditionalDiscountsResponse
import com.seltavel.codex.models.ContentTemplateType
import com.seltavel.codex.models.CouponModel
import com.seltavel.codex.models.Credit
import com.seltavel.codex.models.DateBasedDiscount
import com.seltavel.codex.models.ExtraItem
import com.seltavel.codex.models.FilterItem
import com.seltavel.codex.models.ImageConfirmationReject
import com.seltavel.codex.models.InvoiceInfoRequest
import com.seltavel.codex.models.PaymentTypeItem
import com.seltavel.codex.models.Personalize
import com.seltavel.codex.models.PopUpModal
import com.seltavel.codex.models.ProductsSheetModel
import com.seltavel.codex.models.ReminderModel
import com.seltavel.codex.models.ReviewSummaryModel
import com.seltavel.codex.models.ReviewsModel
import com.seltavel.codex.models.SliderAdapterView
import com.seltavel.codex.models.TechnicalModel
import com.seltavel.codex.models.WalletCreateResponse
import com.seltavel.codex.models.WalletResponse
import com.seltavel.codex.models.WishlistCollectionEventPage
import com.seltavel.codex.models.order.GuestOrderResponse
import com.seltavel.codex.models.order.OrderCustomizeProduct
import com.seltavel.codex.models.order.PriceViewModel
import unnamed.GlobalDirections

/**
 * The private constructor means no instance can be created. Every entry point lives in the
 * companion object, so call sites read SafetyInfoSheetDirections.actionGlobalX(...) and never
 * construct the class.
 */
class SafetyInfoSheetDirections private constructor() {
    companion object {
        /**
         * Functions with no parameters, like this one, return exactly what the matching
         * GlobalDirections function returns; the wrapper adds no arguments of its own.
         */
        fun actionGlobalAccountInfoFragment() = GlobalDirections.actionGlobalAccountInfoFragment()

        /**
         * The product model is required and handed over unchanged; the wrapper does not read or
         * validate any of its fields.
         */
        fun actionGlobalAdditionalProductSheet(
            product: AdditionalProductModel
        ) = GlobalDirections.actionGlobalAdditionalProductSheet(product)

        fun actionGlobalAdditionalProductsSheet(
            products: AdditionalProductsModel
        ) = GlobalDirections.actionGlobalAdditionalProductsSheet(products)

        /**
         * address defaults to null and is forwarded as null, so
         * actionGlobalAddressDetailFragment() with no argument sends no address at all.
         */
        fun actionGlobalAddressDetailFragment(
            address: Address? = null
        ) = GlobalDirections.actionGlobalAddressDetailFragment(address)

        /**
         * selectedAddressId falls back to -1, which is passed on as is and not interpreted here.
         * The array is neither copied nor checked, so an empty array is forwarded unchanged.
         */
        fun actionGlobalAddressSelectSheet(
            addresses: Array<Address>,
            selectedAddressId: Int = -1
        ) = GlobalDirections.actionGlobalAddressSelectSheet(addresses, selectedAddressId)

        /**
         * The coupons array is required, with no default; an empty array is forwarded as given.
         */
        fun actionGlobalAppliedCoupon(coupons: Array<CouponModel>) =
            GlobalDirections.actionGlobalAppliedCoupon(coupons)

        fun actionGlobalCytaLiaFilterFragment(
            filters: Array<FilterItem>
        ) = GlobalDirections.actionGlobalCytaLiaFilterFragment(filters)

        /**
         * productId is required and forwarded unchanged; no range check happens here.
         */
        fun actionGlobalCytaLiaFragment(productId: Int) =
            GlobalDirections.actionGlobalCytaLiaFragment(productId)

        /**
         * Nine arguments are forwarded by position, and six of them are Strings. Reordering
         * parameters here or in GlobalDirections would still compile while silently swapping
         * values such as email and senderName, so both lists must stay in the same order. Example:
         * actionGlobalAuth(email = "a") forwards ("", "a", -1, "", "", false, "", null, "").
         */
        fun actionGlobalAuth(
            transitionName: String = "",
            email: String = "",
            orderId: Int = -1,
            senderName: String = "",
            processName: String = "",
            isStartWithRegister: Boolean = false,
            deepLink: String = "",
            direction: NavDirectionParcelize? = null,
            requiredLoginText: String = "",
        ) = GlobalDirections.actionGlobalAuth(
            transitionName, email, orderId, senderName, processName, isStartWithRegister,
            deepLink, direction, requiredLoginText
        )

        /**
         * credit is required and not nullable, so a missing Credit is rejected at compile time
         * rather than reaching the destination.
         */
        fun actionGlobalBankRouting(
            credit: Credit
        ) = GlobalDirections.actionGlobalBankRouting(credit)

        fun actionGlobalBasketFragment() = GlobalDirections.actionGlobalBasketFragment()

        fun actionGlobalCalendarSheet() = GlobalDirections.actionGlobalCalendarSheet()

        /**
         * promotion is required and forwarded unchanged.
         */
        fun actionGlobalCampaignDetail(
            promotion: Promotion
        ) = GlobalDirections.actionGlobalCampaignDetail(promotion)

        fun actionGlobalCancellationRefundFragment(
            payload: CancellationRefundArgs
        ) = GlobalDirections.actionGlobalCancellationRefundFragment(payload)

        fun actionGlobalCardEditFragment(
            cardModel: SavedCreditCard
        ) = GlobalDirections.actionGlobalCardEditFragment(cardModel)

        fun actionGlobalCardMessageSheet(
            param: CardMessageSheetParams
        ) = GlobalDirections.actionGlobalCardMessageSheet(param)

        fun actionGlobalCardMessageWithoutLogoInfoSheet(
            payload: CardMessageToggle
        ) = GlobalDirections.actionGlobalCardMessageWithoutLogoInfoSheet(payload)

        fun actionGlobalCardSaveSheet() = GlobalDirections.actionGlobalCardSaveSheet()

        /**
         * link and title both default to null, so a call without arguments forwards (null, null).
         * Their order matters because both are String?.
         */
        fun actionGlobalCargoTrackWebViewFragment(
            link: String? = null,
            title: String? = null
        ) = GlobalDirections.actionGlobalCargoTrackWebViewFragment(
            link, title
        )

        fun actionGlobalCategoriesFragment() = GlobalDirections.actionGlobalCategoriesFragment()

        fun actionGlobalChangeEndPoint() = GlobalDirections.actionGlobalChangeEndPoint()

        /**
         * token and email default to null and isFromDeeplink to false. A call giving only a token
         * forwards (token, false, null).
         */
        fun actionGlobalChangePassword(
            token: String? = null,
            isFromDeeplink: Boolean = false,
            email: String? = null
        ) = GlobalDirections.actionGlobalChangePassword(
            token, isFromDeeplink, email
        )

        /**
         * link and trackingToken are nullable but have no defaults, so callers must pass them
         * explicitly, null included. Only sourceType falls back, to 0.
         */
        fun actionGlobalDalveVoFragment(
            link: String?,
            trackingToken: String?,
            sourceType: Int = 0
        ) = GlobalDirections.actionGlobalDalveVoFragment(
            link,
            trackingToken,
            sourceType
        )

        fun actionGlobalCitySearchFragment() = GlobalDirections.actionGlobalCitySearchFragment()

        /**
         * Both flags default to false, so actionGlobalCitySearchSheet() forwards (false, false).
         */
        fun actionGlobalCitySearchSheet(
            selectionRequired: Boolean = false,
            autoTriggered: Boolean = false
        ) = GlobalDirections.actionGlobalCitySearchSheet(
            selectionRequired, autoTriggered
        )

        /**
         * collectionGUID defaults to null and is forwarded as null when omitted.
         */
        fun actionGlobalCollectionAddNewProductSheet(
            collectionGUID: String? = null
        ) = GlobalDirections.actionGlobalCollectionAddNewProductSheet(collectionGUID)

        /**
         * With no arguments this forwards (null, null, true, WishlistCollectionEventPage.Deeplink,
         * -1). isCanOpenCollectionAddNewProduct is the only Boolean default here that is true.
         */
        fun actionGlobalCollectionCreateOrUpdateSheet(
            collectionGUID: String? = null,
            collectionName: String? = null,
            isCanOpenCollectionAddNewProduct: Boolean = true,
            fromEventPage: WishlistCollectionEventPage = WishlistCollectionEventPage.Deeplink,
            productId: Int = -1
        ) = GlobalDirections.actionGlobalCollectionCreateOrUpdateSheet(
            collectionGUID, collectionName, isCanOpenCollectionAddNewProduct, fromEventPage, productId
        )

        /**
         * All three arguments have defaults, so a bare call forwards (null, null, false). queries
         * and collectionGUID are both String? and depend on position.
         */
        fun actionGlobalCollectionDetailFragment(
            queries: String? = null,
            collectionGUID: String? = null,
            isFromDeepLink: Boolean = false
        ) = GlobalDirections.actionGlobalCollectionDetailFragment(queries, collectionGUID, isFromDeepLink)

        fun actionGlobalCollectionDetailFragmentWithoutNavBar() =
            GlobalDirections.actionGlobalCollectionDetailFragmentWithoutNavBar()

        fun actionGlobalCollectionFragmentWithoutNavBar() =
            GlobalDirections.actionGlobalCollectionFragmentWithoutNavBar()

        /**
         * Unlike actionGlobalCollectionCreateOrUpdateSheet, productId and fromEventPage are
         * required here. Only isFromFavorite falls back, to false.
         */
        fun actionGlobalCollectionUpdateProductSheet(
            productId: Int,
            fromEventPage: WishlistCollectionEventPage,
            isFromFavorite: Boolean = false
        ) = GlobalDirections.actionGlobalCollectionUpdateProductSheet(
            productId, fromEventPage, isFromFavorite
        )

        /**
         * pos defaults to 0 and is not checked against imageList's size, so an out-of-range index
         * is forwarded as given. reviewsModel and title default to null.
         */
        fun actionGlobalCommentImagePreviewFragment(
            imageList: Array<String>,
            pos: Int = 0,
            reviewsModel: ReviewsModel? = null,
            title: String? = null
        ) = GlobalDirections.actionGlobalCommentImagePreviewFragment(
            imageList, pos, reviewsModel, title
        )

        /**
         * Fifteen arguments are forwarded by position. The first nine are required, including
         * review, which is nullable but has no default. productId, productGroupId and
         * askButtonText fall back to -1, dateBasedDiscount to null, isActive to true and showAsk
         * to false. Six leading Strings share one type, so their order must match GlobalDirections
         * exactly.
         */
        fun actionGlobalCommentListFragment(
            productImage: String,
            productName: String,
            productCode: String,
            productCategory: String,
            deliveryText: String,
            buttonText: String,
            review: ReviewSummaryModel?,
            price: PriceViewModel,
            askBtnDirection: NavDirectionParcelize,
            productId: Int = -1,
            productGroupId: Int = -1,
            dateBasedDiscount: DateBasedDiscount? = null,
            isActive: Boolean = true,
            showAsk: Boolean = false,
            askButtonText: Int = -1
        ) = GlobalDirections.actionGlobalCommentListFragment(
            productImage,
            productName,
            productCode,
            productCategory,
            deliveryText,
            buttonText,
            review,
            price,
            askBtnDirection,
            productId,
            productGroupId,
            dateBasedDiscount,
            isActive,
            showAsk,
            askButtonText
        )

        /**
         * Three required Ints are forwarded in order. The wrapper does not check that
         * minSearchCharacterCount is at most maxSearchCharacterCount, and swapping them at a call
         * site compiles unnoticed.
         */
        fun actionGlobalCommentSearchFragment(
            productId: Int,
            maxSearchCharacterCount: Int,
            minSearchCharacterCount: Int
        ) = GlobalDirections.actionGlobalCommentSearchFragment(
            productId, maxSearchCharacterCount, minSearchCharacterCount
        )

        fun actionGlobalTormeMexFragment() = GlobalDirections.actionGlobalTormeMexFragment()

        /**
         * link defaults to null, so a bare call forwards null.
         */
        fun actionGlobalContentFragment(link: String? = null) =
            GlobalDirections.actionGlobalContentFragment(link)

        fun actionGlobalContentTemplateSheet(type: ContentTemplateType) =
            GlobalDirections.actionGlobalContentTemplateSheet(type)

        /**
         * type is required. orderToken and orderProductToken default to the four-character text
         * "null", not to a null reference, so an omitted token reaches GlobalDirections as a
         * non-null String.
         */
        fun actionGlobalContractSheet(
            type: ContractType,
            orderToken: String? = "null",
            orderProductToken: String? = "null"
        ) = GlobalDirections.actionGlobalContractSheet(type, orderToken, orderProductToken)

        fun actionGlobalCouponsFragment(categoryId: Int) =
            GlobalDirections.actionGlobalCouponsFragment(categoryId)

        /**
         * content is required; an empty array is forwarded as given.
         */
        fun actionGlobalCouponsTermsOfUseSheet(content: Array<String>) =
            GlobalDirections.actionGlobalCouponsTermsOfUseSheet(content)

        fun actionGlobalCreditCartExpirationVerificationSheet(
            desc: String
        ) = GlobalDirections.actionGlobalCreditCartExpirationVerificationSheet(desc)

        /**
         * Both arguments are required. infoText comes first and credit second, matching the
         * GlobalDirections order.
         */
        fun actionGlobalCreditDetailFragment(
            infoText: String,
            credit: Credit
        ) = GlobalDirections.actionGlobalCreditDetailFragment(infoText, credit)

        fun actionGlobalDiscountSheet() = GlobalDirections.actionGlobalDiscountSheet()

        /**
         * email defaults to null, so a bare call forwards null.
         */
        fun actionGlobalForgotPasswordFragment(
            email: String? = null
        ) = GlobalDirections.actionGlobalForgotPasswordFragment(email)

        /**
         * url defaults to empty text and playWhenReady to false. A bare call forwards ("", false),
         * and no check for a blank url happens here.
         */
        fun actionGlobalFullScreenVideoPlayerFragment(
            url: String = "",
            playWhenReady: Boolean = false
        ) = GlobalDirections.actionGlobalFullScreenVideoPlayerFragment(url, playWhenReady)

        fun actionGlobalFullSpecSheet(
            specs: Array<TechnicalModel>
        ) = GlobalDirections.actionGlobalFullSpecSheet(specs)

        fun actionGlobalFullTextSheet(
            data: TextSheetArgs
        ) = GlobalDirections.actionGlobalFullTextSheet(data)

        fun actionGlobalGiftDiaryFlowSheet(
            params: GiftDiaryFlowParams
        ) = GlobalDirections.actionGlobalGiftDiaryFlowSheet(params)

        /**
         * filter defaults to null and is forwarded as null when omitted.
         */
        fun actionGlobalGarvaDexPagerFragment(
            filter: GarvaDexPagerViewModel.CachedFilter? = null
        ) = GlobalDirections.actionGlobalGarvaDexPagerFragment(filter)

        fun actionGlobalValleTix(
            oid: String? = null
        ) = GlobalDirections.actionGlobalValleTix(oid)

        /**
         * p1 and p2 are both String? with null defaults, so only their position decides which
         * destination argument each one fills.
         */
        fun actionGlobalImageConfirmationFragment(
            p1: String? = null,
            p2: String? = null
        ) =
            GlobalDirections.actionGlobalImageConfirmationFragment(p1, p2)

        fun actionGlobalImagePickerBottomDialog() =
            GlobalDirections.actionGlobalImagePickerBottomDialog()

        fun actionGlobalBeltaNiaSheet(
            reject: ImageConfirmationReject
        ) = GlobalDirections.actionGlobalBeltaNiaSheet(reject)

        /**
         * imageUrls is required and title defaults to null; an empty array is not rejected here.
         */
        fun actionGlobalImageSliderSheet(
            imageUrls: Array<String>,
            title: String? = null
        ) = GlobalDirections.actionGlobalImageSliderSheet(imageUrls, title)

        /**
         * fromPayment defaults to false, so actionGlobalInvoiceEditFragment2(invoice) forwards
         * (invoice, false).
         */
        fun actionGlobalInvoiceEditFragment2(
            invoice: InvoiceInfoRequest,
            fromPayment: Boolean = false
        ) = GlobalDirections.actionGlobalInvoiceEditFragment2(invoice, fromPayment)

        /**
         * tab defaults to 0 and is forwarded without any range check.
         */
        fun actionGlobalMessagesPagerFragment(
            tab: Int = 0
        ) = GlobalDirections.actionGlobalMessagesPagerFragment(tab)

        fun actionGlobalNextUnreviewedSheet(
            data: NextUnreviewedData
        ) = GlobalDirections.actionGlobalNextUnreviewedSheet(data)

        /**
         * All six arguments have defaults: the Strings default to empty text and the Booleans to
         * false. A call with only oid forwards (oid, "", false, "", false, false).
         */
        fun actionGlobalOrderCommentFragment(
            oid: String = "",
            cid: String = "",
            isFromDeeplink: Boolean = false,
            reviewId: String = "",
            isFromReviewedReviewsPage: Boolean = false,
            isFromUnreviewedReviewsPage: Boolean = false
        ) = GlobalDirections.actionGlobalOrderCommentFragment(
            oid, cid, isFromDeeplink, reviewId, isFromReviewedReviewsPage,
            isFromUnreviewedReviewsPage
        )

        /**
         * title is an Int and required. The three optional collections default to null, so a call
         * with only a title forwards (title, null, null, null).
         */
        fun actionGlobalOrderDetail2AdditionalSheet(
            title: Int,
            extraItemList: Array<ExtraItem>? = null,
            personalize: Personalize? = null,
            buttonList: Array<ButtonAttributes>? = null
        ) = GlobalDirections.actionGlobalOrderDetail2AdditionalSheet(
            title, extraItemList, personalize,
            buttonList
        )

        /**
         * Both arguments default to null, so a bare call forwards (null, null).
         */
        fun actionGlobalOrderDetailFragment2(
            orderid: String? = null,
            guestOrderResponse: GuestOrderResponse? = null
        ) = GlobalDirections.actionGlobalOrderDetailFragment2(orderid, guestOrderResponse)

        fun actionGlobalOrderSummarySheet(
            data: PopUpModal
        ) = GlobalDirections.actionGlobalOrderSummarySheet(data)

        /**
         * p1 and p2 mirror actionGlobalImageConfirmationFragment: two String? values with null
         * defaults, told apart only by position.
         */
        fun actionGlobalOrderSurveyFragment(
            p1: String? = null,
            p2: String? = null
        ) = GlobalDirections.actionGlobalOrderSurveyFragment(p1, p2)

        fun actionGlobalOrderUpdateFragment(
            params: OrderUpdateFragmentParams
        ) = GlobalDirections.actionGlobalOrderUpdateFragment(params)

        fun actionGlobalOrderVerification(
            orderVerification: OrderVerification
        ) = GlobalDirections.actionGlobalOrderVerification(orderVerification)

        /**
         * type defaults to 0 and is forwarded unchanged.
         */
        fun actionGlobalOrdersFilterSheet(
            type: Int = 0
        ) = GlobalDirections.actionGlobalOrdersFilterSheet(type)

        fun actionGlobalOxxoTicketFragment() = GlobalDirections.actionGlobalOxxoTicketFragment()

        /**
         * orderId defaults to 0 and showBilling to true, while both tokens and paymentType default
         * to null. actionGlobalPaymentFragment(orderId = 7) forwards (null, null, 7, true, null).
         */
        fun actionGlobalPaymentFragment(
            orderToken: String? = null,
            customerToken: String? = null,
            orderId: Int = 0,
            showBilling: Boolean = true,
            paymentType: PaymentTypeItem? = null
        ) = GlobalDirections.actionGlobalPaymentFragment(
            orderToken, customerToken, orderId, showBilling, paymentType
        )

        fun actionGlobalTorviTraPreviewFragment(
            orderCustomizeProduct: Array<OrderCustomizeProduct>
        ) = GlobalDirections.actionGlobalTorviTraPreviewFragment(orderCustomizeProduct)

        fun actionGlobalProductDetailCampaignsSheet(
            conditionalResponse: ConditionalDiscountsResponse
        ) = GlobalDirections.actionGlobalProductDetailCampaignsSheet(conditionalResponse)

        /**
         * This action and actionGlobalSyriNoFragment take the same arguments but
         * forward to two different GlobalDirections actions, so they lead to separate
         * destinations. They are not interchangeable.
         */
        fun actionGlobalSyriNo(
            slider: Array<SliderAdapterView>,
            position: Int
        ) = GlobalDirections.actionGlobalSyriNo(slider, position)

        fun actionGlobalSyriNoFragment(
            slider: Array<SliderAdapterView>,
            position: Int
        ) = GlobalDirections.actionGlobalSyriNoFragment(slider, position)

        /**
         * productId is required. buttonText falls back to empty text, and isActive and
         * showAddToCart both default to true.
         */
        fun actionGlobalProductQuestionsAndAnswers(
            productId: Int,
            buttonText: String = "",
            isActive: Boolean = true,
            showAddToCart: Boolean = true
        ) = GlobalDirections.actionGlobalProductQuestionsAndAnswers(
            productId, buttonText, isActive, showAddToCart
        )

        /**
         * type defaults to the four-character text "null" rather than a null reference, the same
         * pattern used by actionGlobalContractSheet.
         */
        fun actionGlobalReadyUseCardMessagesSheet(
            type: String? = "null"
        ) = GlobalDirections.actionGlobalReadyUseCardMessagesSheet(type)

        /**
         * All three arguments default: isUpdate and isFromOrder to false, reminder to null. A bare
         * call forwards (false, null, false).
         */
        fun actionGlobalReminderDetailFragment(
            isUpdate: Boolean = false,
            reminder: ReminderModel? = null,
            isFromOrder: Boolean = false
        ) = GlobalDirections.actionGlobalReminderDetailFragment(
            isUpdate, reminder, isFromOrder
        )

        /**
         * month and day both default to 0 and are not range-checked, so a bare call sends (0, 0).
         */
        fun actionGlobalReminderMonthDaySheet(
            month: Int = 0,
            day: Int = 0
        ) = GlobalDirections.actionGlobalReminderMonthDaySheet(month, day)

        fun actionGlobalReminderPastOrdersFragment() =
            GlobalDirections.actionGlobalReminderPastOrdersFragment()

        /**
         * subTitle is required. orderProductToken falls back to null and canAdd to false.
         */
        fun actionGlobalReminderProductsSheet(
            subTitle: String,
            orderProductToken: String? = null,
            canAdd: Boolean = false
        ) = GlobalDirections.actionGlobalReminderProductsSheet(
            subTitle, orderProductToken, canAdd
        )

        /**
         * productId is required and is the only argument.
         */
        fun actionGlobalSafetyInfoSheet(productId: Int) =
            GlobalDirections.actionGlobalSafetyInfoSheet(productId)

        /**
         * Both card states are nullable but have no defaults, so callers must pass both
         * explicitly. The wrapper does not require that exactly one of them is non-null.
         */
        fun actionGlobalSaveCardInfoFragment(
            registerCard: RegisterCard?,
            registerCardForAddBalance: RegisterCardAfterAddBalance?
        ) = GlobalDirections.actionGlobalSaveCardInfoFragment(
            registerCard, registerCardForAddBalance
        )

        /**
         * searchKeyword defaults to null, so a bare call forwards null.
         */
        fun actionGlobalSearchFragment(
            searchKeyword: String? = null
        ) = GlobalDirections.actionGlobalSearchFragment(searchKeyword)

        /**
         * activityId and deepLink default to empty text, while link, querystring, searchKeyword
         * and listType default to null and campaignId to -1.
         * actionGlobalSearchFragmentToProductListFragment(searchKeyword = "x") forwards ("", null,
         * null, "", "x", null, -1).
         */
        fun actionGlobalSearchFragmentToProductListFragment(
            activityId: String = "",
            link: String? = null,
            querystring: String? = null,
            deepLink: String = "",
            searchKeyword: String? = null,
            listType: String? = null,
            campaignId: Int = -1
        ) = GlobalDirections.actionGlobalSearchFragmentToProductListFragment(
            activityId, link, querystring, deepLink, searchKeyword, listType, campaignId
        )

        fun actionGlobalSenderInfoFragment(
            fragmentArgs: SenderInfoArguments
        ) = GlobalDirections.actionGlobalSenderInfoFragment(fragmentArgs)

        /**
         * Fourteen arguments are forwarded by position, and thirteen are required. That includes
         * adsModel, which is nullable but has no default. Eight are Strings, so keeping this order
         * identical to GlobalDirections matters. Only isLegalPermissionRequired falls back, to
         * false.
         */
        fun actionGlobalSimilarProductsSheet(
            productId: Int,
            productCode: String,
            variantCode: String,
            productName: String,
            productImage: String,
            productGroupId: Int,
            productECommerceCategoryName: String,
            productCurrencyCode: String,
            productTotalPrice: Float,
            link: String,
            webLink: String,
            sourceType: String,
            adsModel: AdsModel?,
            isLegalPermissionRequired: Boolean = false
        ) = GlobalDirections.actionGlobalSimilarProductsSheet(productId, productCode,
            variantCode, productName, productImage, productGroupId, productECommerceCategoryName,
            productCurrencyCode, productTotalPrice, link, webLink, sourceType, adsModel,
            isLegalPermissionRequired)

        fun actionGlobalSupportDetailFragment(
            subject: Subject
        ) = GlobalDirections.actionGlobalSupportDetailFragment(subject)

        /**
         * initForContact defaults to false.
         */
        fun actionGlobalSupportFragment(
            initForContact: Boolean = false
        ) = GlobalDirections.actionGlobalSupportFragment(initForContact)

        /**
         * orderToken and paymentTypeId are required, and isHalfOrder defaults to true, so
         * actionGlobalThanksFragment(t, 2) forwards (t, 2, true).
         */
        fun actionGlobalThanksFragment(
            orderToken: String,
            paymentTypeId: Int,
            isHalfOrder: Boolean = true
        ) = GlobalDirections.actionGlobalThanksFragment(orderToken, paymentTypeId, isHalfOrder)

        /**
         * All four arguments are required. title and content are both Strings, so their order
         * decides which is which.
         */
        fun actionGlobalThreeDsSheet(
            title: String,
            content: String,
            contentType: Int,
            check: CheckPaymentRequest
        ) = GlobalDirections.actionGlobalThreeDsSheet(title, content, contentType, check)

        fun actionGlobalUserInfoFragment() = GlobalDirections.actionGlobalUserInfoFragment()

        fun actionGlobalVideoCardFragment() = GlobalDirections.actionGlobalVideoCardFragment()

        /**
         * walletResponse defaults to null and fromWallet to false.
         */
        fun actionGlobalWalletCreateFragment(
            walletResponse: WalletResponse? = null,
            fromWallet: Boolean = false
        ) = GlobalDirections.actionGlobalWalletCreateFragment(walletResponse, fromWallet)

        /**
         * walletCreateResponse is required and not nullable.
         */
        fun actionGlobalWalletCreateVerifyFragment(
            walletCreateResponse: WalletCreateResponse
        ) = GlobalDirections.actionGlobalWalletCreateVerifyFragment(walletCreateResponse)

        /**
         * wallet defaults to null, so a bare call forwards null.
         */
        fun actionGlobalWalletFragment(
            wallet: WalletResponse? = null
        ) = GlobalDirections.actionGlobalWalletFragment(wallet)

        /**
         * smsVerification is required and forwarded unchanged.
         */
        fun actionGlobalWalletPaySmsVerifyFragment(
            smsVerification: SmsVerification
        ) = GlobalDirections.actionGlobalWalletPaySmsVerifyFragment(smsVerification)

        fun actionGlobalWalletSummarySheet() = GlobalDirections.actionGlobalWalletSummarySheet()

        /**
         * Both arguments default to null, so a bare call forwards (null, null).
         */
        fun actionGlobalWhereToGoSheet(
            orderTrack: OrderTrackArg? = null,
            receiver: Receiver? = null
        ) = GlobalDirections.actionGlobalWhereToGoSheet(orderTrack, receiver)

        /**
         * Eight arguments are forwarded by position. The five String? values default to null, type
         * to 0, and allowDeepLink and isFullScreen to false. actionHtmlSheet(title = "T") forwards
         * (null, "T", null, null, null, 0, false, false).
         */
        fun actionHtmlSheet(
            content: String? = null,
            title: String? = null,
            contentLink: String? = null,
            directionLink: String? = null,
            buttonText: String? = null,
            type: Int = 0,
            allowDeepLink: Boolean = false,
            isFullScreen: Boolean = false
        ) = GlobalDirections.actionHtmlSheet(
            content, title, contentLink, directionLink, buttonText, type, allowDeepLink, isFullScreen
        )

        /**
         * Only nextDirection is required. sourceType defaults to the text "None", and webLink
         * defaults to empty text even though it is nullable, so an omitted webLink arrives as ""
         * rather than null. bundleLink, bundleDeepLink and argProductVariantCode fall back to "",
         * and clickAddToBasket to false.
         */
        fun actionProductDetail2(
            nextDirection: ProductDetailNextDirection,
            adsModel: AdsModel? = null,
            sourceType: String = "None",
            query: String? = null,
            transitionName: String? = null,
            bundleLink: String = "",
            bundleDeepLink: String = "",
            webLink: String? = "",
            clickAddToBasket: Boolean = false,
            argProductVariantCode: String = "",
        ) = GlobalDirections.actionProductDetail2(
            nextDirection, adsModel, sourceType, query, transitionName, bundleLink,
            bundleDeepLink, webLink, clickAddToBasket, argProductVariantCode
        )

        /**
         * modal is required and forwarded unchanged.
         */
        fun actionRemovedProductsSheet(
            modal: ProductsSheetModel
        ) = GlobalDirections.actionRemovedProductsSheet(modal)

        /**
         * All three arguments are required. The wrapper does not check that currentQuantity stays
         * within 0 to maxQuantity, so (id, 3, 10) and (id, 12, 10) are both forwarded as given.
         */
        fun basketProductQuantitySheetAction(
            shoppingCartItemIdentifier: String,
            currentQuantity: Int,
            maxQuantity: Int
        ) = GlobalDirections.basketProductQuantitySheetAction(
            shoppingCartItemIdentifier, currentQuantity, maxQuantity
        )
    }
}
