/*
 * Builds navigation values of type xl8 for a product-detail campaigns sheet by handing every
 * request to GlobalDirections. Each method in the companion object calls the GlobalDirections
 * function with the same name, passes all of its parameters by name without checking, changing or
 * reordering them, and returns that call's result as is. No state is held and no call order is
 * needed, so any method can be called on its own at any time. The defaults declared here are
 * always passed on explicitly, so defaults that GlobalDirections may declare for the same
 * parameters never apply through this class. Renaming a parameter on either side breaks the
 * matching named-argument call at compile time.
 */
package com.rallemex.rallemex.productdetail.campaigns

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
import unnamed.xl8

/**
 * The private constructor blocks instances. Callers reach the methods only through the companion,
 * for example ProductDetailCampaignsSheetDirections.actionGlobalBasketFragment().
 */
class ProductDetailCampaignsSheetDirections private constructor() {
    /**
     * The companion declares no fields. Its functions build their result only from their arguments
     * and the GlobalDirections call, so callers share nothing through this class.
     */
    companion object {

        /**
         * Takes no parameters, so the returned value depends only on what
         * GlobalDirections.actionGlobalAccountInfoFragment produces.
         */
        fun actionGlobalAccountInfoFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalAccountInfoFragment(
            )
        }

        /**
         * The product model is required and non-null. It goes to GlobalDirections as the same
         * object the caller passed.
         */
        fun actionGlobalAdditionalProductSheet(
            product: AdditionalProductModel
        ): xl8 {
            return GlobalDirections.actionGlobalAdditionalProductSheet(
                product = product,
            )
        }

        /**
         * Same pattern as the single-product variant above, but takes the plural products model
         * under the name products.
         */
        fun actionGlobalAdditionalProductsSheet(
            products: AdditionalProductsModel
        ): xl8 {
            return GlobalDirections.actionGlobalAdditionalProductsSheet(
                products = products,
            )
        }

        /**
         * address defaults to null. A call with no argument therefore forwards an explicit null,
         * not an omitted parameter.
         */
        fun actionGlobalAddressDetailFragment(
            address: Address? = null
        ): xl8 {
            return GlobalDirections.actionGlobalAddressDetailFragment(
                address = address,
            )
        }

        /**
         * addresses is required and selectedAddressId defaults to -1. A call with only an array
         * forwards selectedAddressId = -1. Nothing here checks that the id matches an element of
         * the array, or that the array is non-empty.
         */
        fun actionGlobalAddressSelectSheet(
            addresses: Array<Address>,
            selectedAddressId: Int = -1
        ): xl8 {
            return GlobalDirections.actionGlobalAddressSelectSheet(
                addresses = addresses,
                selectedAddressId = selectedAddressId,
            )
        }

        /**
         * The coupons array is passed on as the same array object, and an empty array is not
         * rejected here.
         */
        fun actionGlobalAppliedCoupon(
            coupons: Array<CouponModel>
        ): xl8 {
            return GlobalDirections.actionGlobalAppliedCoupon(
                coupons = coupons,
            )
        }

        /**
         * As with the coupon array, the filters array is forwarded as given, with no check on its
         * length or contents.
         */
        fun actionGlobalCytaLiaFilterFragment(
            filters: Array<FilterItem>
        ): xl8 {
            return GlobalDirections.actionGlobalCytaLiaFilterFragment(
                filters = filters,
            )
        }

        /**
         * productId is a required Int with no default and no range check, so zero or negative
         * values pass straight through.
         */
        fun actionGlobalCytaLiaFragment(
            productId: Int
        ): xl8 {
            return GlobalDirections.actionGlobalCytaLiaFragment(
                productId = productId,
            )
        }

        /**
         * Every parameter has a default, so actionGlobalAuth() with no arguments forwards
         * transitionName = "", email = "", orderId = -1, senderName = "", processName = "",
         * isStartWithRegister = false, deepLink = "", direction = null and requiredLoginText = "".
         * A call such as actionGlobalAuth(email = "a", isStartWithRegister = true) changes only
         * those two and keeps the rest.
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
            requiredLoginText: String = ""
        ): xl8 {
            // Several adjacent String parameters share a type. The named arguments keep, for
            // example, email and senderName from being swapped, which a positional call would let
            // compile unnoticed.
            return GlobalDirections.actionGlobalAuth(
                transitionName = transitionName,
                email = email,
                orderId = orderId,
                senderName = senderName,
                processName = processName,
                isStartWithRegister = isStartWithRegister,
                deepLink = deepLink,
                direction = direction,
                requiredLoginText = requiredLoginText,
            )
        }

        /**
         * credit is required and non-null, with no default to fall back on.
         */
        fun actionGlobalBankRouting(
            credit: Credit
        ): xl8 {
            return GlobalDirections.actionGlobalBankRouting(
                credit = credit,
            )
        }

        /**
         * No parameters. The result depends only on GlobalDirections.actionGlobalBasketFragment.
         */
        fun actionGlobalBasketFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalBasketFragment(
            )
        }

        /**
         * No parameters are forwarded to the calendar sheet call.
         */
        fun actionGlobalCalendarSheet(
        ): xl8 {
            return GlobalDirections.actionGlobalCalendarSheet(
            )
        }

        /**
         * promotion is required and handed over unchanged.
         */
        fun actionGlobalCampaignDetail(
            promotion: Promotion
        ): xl8 {
            return GlobalDirections.actionGlobalCampaignDetail(
                promotion = promotion,
            )
        }

        /**
         * The single CancellationRefundArgs payload is forwarded as one object rather than as
         * separate fields.
         */
        fun actionGlobalCancellationRefundFragment(
            payload: CancellationRefundArgs
        ): xl8 {
            return GlobalDirections.actionGlobalCancellationRefundFragment(
                payload = payload,
            )
        }

        /**
         * cardModel is a required SavedCreditCard with no default.
         */
        fun actionGlobalCardEditFragment(
            cardModel: SavedCreditCard
        ): xl8 {
            return GlobalDirections.actionGlobalCardEditFragment(
                cardModel = cardModel,
            )
        }

        /**
         * param is required. All card-message settings travel inside this one
         * CardMessageSheetParams object.
         */
        fun actionGlobalCardMessageSheet(
            param: CardMessageSheetParams
        ): xl8 {
            return GlobalDirections.actionGlobalCardMessageSheet(
                param = param,
            )
        }

        /**
         * Takes a CardMessageToggle under the name payload, a different type from the
         * CardMessageSheetParams used just above.
         */
        fun actionGlobalCardMessageWithoutLogoInfoSheet(
            payload: CardMessageToggle
        ): xl8 {
            return GlobalDirections.actionGlobalCardMessageWithoutLogoInfoSheet(
                payload = payload,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalCardSaveSheet(
        ): xl8 {
            return GlobalDirections.actionGlobalCardSaveSheet(
            )
        }

        /**
         * link and title both default to null, so a call with neither forwards two nulls. Nothing
         * here requires at least one of them to be set.
         */
        fun actionGlobalCargoTrackWebViewFragment(
            link: String? = null,
            title: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalCargoTrackWebViewFragment(
                link = link,
                title = title,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalCategoriesFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalCategoriesFragment(
            )
        }

        /**
         * No parameters are forwarded. The result depends only on the GlobalDirections function of
         * the same name.
         */
        fun actionGlobalChangeEndPoint(
        ): xl8 {
            return GlobalDirections.actionGlobalChangeEndPoint(
            )
        }

        /**
         * token and email are nullable and default to null, and isFromDeeplink defaults to false.
         * A bare actionGlobalChangePassword() therefore forwards (null, false, null).
         */
        fun actionGlobalChangePassword(
            token: String? = null,
            isFromDeeplink: Boolean = false,
            email: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalChangePassword(
                token = token,
                isFromDeeplink = isFromDeeplink,
                email = email,
            )
        }

        /**
         * link and trackingToken are nullable but have no default, so callers must pass both, even
         * if only as null. sourceType is an Int here, defaulting to 0.
         */
        fun actionGlobalDalveVoFragment(
            link: String?,
            trackingToken: String?,
            sourceType: Int = 0
        ): xl8 {
            return GlobalDirections.actionGlobalDalveVoFragment(
                link = link,
                trackingToken = trackingToken,
                sourceType = sourceType,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalCitySearchFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalCitySearchFragment(
            )
        }

        /**
         * Both flags default to false. actionGlobalCitySearchSheet(selectionRequired = true)
         * forwards selectionRequired = true and autoTriggered = false.
         */
        fun actionGlobalCitySearchSheet(
            selectionRequired: Boolean = false,
            autoTriggered: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalCitySearchSheet(
                selectionRequired = selectionRequired,
                autoTriggered = autoTriggered,
            )
        }

        /**
         * collectionGUID defaults to null, so a bare call forwards a null identifier.
         */
        fun actionGlobalCollectionAddNewProductSheet(
            collectionGUID: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalCollectionAddNewProductSheet(
                collectionGUID = collectionGUID,
            )
        }

        /**
         * All five parameters have defaults. A bare call forwards collectionGUID = null,
         * collectionName = null, isCanOpenCollectionAddNewProduct = true, fromEventPage =
         * WishlistCollectionEventPage.Deeplink and productId = -1. Nothing here ties productId to
         * the collection fields.
         */
        fun actionGlobalCollectionCreateOrUpdateSheet(
            collectionGUID: String? = null,
            collectionName: String? = null,
            isCanOpenCollectionAddNewProduct: Boolean = true,
            fromEventPage: WishlistCollectionEventPage = WishlistCollectionEventPage.Deeplink,
            productId: Int = -1
        ): xl8 {
            return GlobalDirections.actionGlobalCollectionCreateOrUpdateSheet(
                collectionGUID = collectionGUID,
                collectionName = collectionName,
                isCanOpenCollectionAddNewProduct = isCanOpenCollectionAddNewProduct,
                fromEventPage = fromEventPage,
                productId = productId,
            )
        }

        /**
         * All three parameters default: queries and collectionGUID to null, and isFromDeepLink to
         * false.
         */
        fun actionGlobalCollectionDetailFragment(
            queries: String? = null,
            collectionGUID: String? = null,
            isFromDeepLink: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalCollectionDetailFragment(
                queries = queries,
                collectionGUID = collectionGUID,
                isFromDeepLink = isFromDeepLink,
            )
        }

        /**
         * No parameters are forwarded, unlike the collection detail method above, which takes
         * three.
         */
        fun actionGlobalCollectionDetailFragmentWithoutNavBar(
        ): xl8 {
            return GlobalDirections.actionGlobalCollectionDetailFragmentWithoutNavBar(
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalCollectionFragmentWithoutNavBar(
        ): xl8 {
            return GlobalDirections.actionGlobalCollectionFragmentWithoutNavBar(
            )
        }

        /**
         * productId and fromEventPage are required here. The create-or-update method above lets
         * fromEventPage default to Deeplink, but this one does not. Only isFromFavorite defaults,
         * to false.
         */
        fun actionGlobalCollectionUpdateProductSheet(
            productId: Int,
            fromEventPage: WishlistCollectionEventPage,
            isFromFavorite: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalCollectionUpdateProductSheet(
                productId = productId,
                fromEventPage = fromEventPage,
                isFromFavorite = isFromFavorite,
            )
        }

        /**
         * pos defaults to 0 and is not compared with imageList.size here, so an empty imageList
         * with pos = 0 is forwarded as given. reviewsModel and title default to null.
         */
        fun actionGlobalCommentImagePreviewFragment(
            imageList: Array<String>,
            pos: Int = 0,
            reviewsModel: ReviewsModel? = null,
            title: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalCommentImagePreviewFragment(
                imageList = imageList,
                pos = pos,
                reviewsModel = reviewsModel,
                title = title,
            )
        }

        /**
         * The first nine parameters have no default, and review is nullable but must still be
         * passed. The last six default to productId = -1, productGroupId = -1, dateBasedDiscount =
         * null, isActive = true, showAsk = false and askButtonText = -1. askBtnDirection is a
         * required NavDirectionParcelize, forwarded like the rest.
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
        ): xl8 {
            // showAsk and askButtonText are forwarded independently. No check here requires
            // askButtonText to differ from -1 when showAsk is true.
            return GlobalDirections.actionGlobalCommentListFragment(
                productImage = productImage,
                productName = productName,
                productCode = productCode,
                productCategory = productCategory,
                deliveryText = deliveryText,
                buttonText = buttonText,
                review = review,
                price = price,
                askBtnDirection = askBtnDirection,
                productId = productId,
                productGroupId = productGroupId,
                dateBasedDiscount = dateBasedDiscount,
                isActive = isActive,
                showAsk = showAsk,
                askButtonText = askButtonText,
            )
        }

        /**
         * The order is productId, then maximum, then minimum. A positional call (7, 100, 3) gives
         * max = 100 and min = 3. Nothing here checks that min is at most max, so swapped values
         * pass unchanged.
         */
        fun actionGlobalCommentSearchFragment(
            productId: Int,
            maxSearchCharacterCount: Int,
            minSearchCharacterCount: Int
        ): xl8 {
            return GlobalDirections.actionGlobalCommentSearchFragment(
                productId = productId,
                maxSearchCharacterCount = maxSearchCharacterCount,
                minSearchCharacterCount = minSearchCharacterCount,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalTormeMexFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalTormeMexFragment(
            )
        }

        /**
         * link defaults to null.
         */
        fun actionGlobalContentFragment(
            link: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalContentFragment(
                link = link,
            )
        }

        /**
         * type is required, with no default.
         */
        fun actionGlobalContentTemplateSheet(
            type: ContentTemplateType
        ): xl8 {
            return GlobalDirections.actionGlobalContentTemplateSheet(
                type = type,
            )
        }

        /**
         * orderToken and orderProductToken are nullable, but their default is the four-character
         * string literal "null", a non-null value. Callers who omit them forward that text, and
         * only an explicit null argument reaches GlobalDirections as a null reference.
         */
        fun actionGlobalContractSheet(
            type: ContractType,
            orderToken: String? = "null",
            orderProductToken: String? = "null"
        ): xl8 {
            return GlobalDirections.actionGlobalContractSheet(
                type = type,
                orderToken = orderToken,
                orderProductToken = orderProductToken,
            )
        }

        /**
         * categoryId is a required Int with no range check.
         */
        fun actionGlobalCouponsFragment(
            categoryId: Int
        ): xl8 {
            return GlobalDirections.actionGlobalCouponsFragment(
                categoryId = categoryId,
            )
        }

        /**
         * content is a required String array. Its elements are not checked here and may be empty
         * strings.
         */
        fun actionGlobalCouponsTermsOfUseSheet(
            content: Array<String>
        ): xl8 {
            return GlobalDirections.actionGlobalCouponsTermsOfUseSheet(
                content = content,
            )
        }

        /**
         * desc is a required non-null String. An empty string is accepted.
         */
        fun actionGlobalCreditCartExpirationVerificationSheet(
            desc: String
        ): xl8 {
            return GlobalDirections.actionGlobalCreditCartExpirationVerificationSheet(
                desc = desc,
            )
        }

        /**
         * Both infoText and credit are required. Neither has a default.
         */
        fun actionGlobalCreditDetailFragment(
            infoText: String,
            credit: Credit
        ): xl8 {
            return GlobalDirections.actionGlobalCreditDetailFragment(
                infoText = infoText,
                credit = credit,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalDiscountSheet(
        ): xl8 {
            return GlobalDirections.actionGlobalDiscountSheet(
            )
        }

        /**
         * email defaults to null.
         */
        fun actionGlobalForgotPasswordFragment(
            email: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalForgotPasswordFragment(
                email = email,
            )
        }

        /**
         * url defaults to the empty string rather than null, and playWhenReady defaults to false.
         * A bare call forwards ("", false).
         */
        fun actionGlobalFullScreenVideoPlayerFragment(
            url: String = "",
            playWhenReady: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalFullScreenVideoPlayerFragment(
                url = url,
                playWhenReady = playWhenReady,
            )
        }

        /**
         * specs is a required TechnicalModel array, forwarded as the same array object.
         */
        fun actionGlobalFullSpecSheet(
            specs: Array<TechnicalModel>
        ): xl8 {
            return GlobalDirections.actionGlobalFullSpecSheet(
                specs = specs,
            )
        }

        /**
         * data is required. All text-sheet content is carried in the one TextSheetArgs object.
         */
        fun actionGlobalFullTextSheet(
            data: TextSheetArgs
        ): xl8 {
            return GlobalDirections.actionGlobalFullTextSheet(
                data = data,
            )
        }

        /**
         * params is required and passed unchanged.
         */
        fun actionGlobalGiftDiaryFlowSheet(
            params: GiftDiaryFlowParams
        ): xl8 {
            return GlobalDirections.actionGlobalGiftDiaryFlowSheet(
                params = params,
            )
        }

        /**
         * filter is a nullable GarvaDexPagerViewModel.CachedFilter that defaults to null.
         */
        fun actionGlobalGarvaDexPagerFragment(
            filter: GarvaDexPagerViewModel.CachedFilter? = null
        ): xl8 {
            return GlobalDirections.actionGlobalGarvaDexPagerFragment(
                filter = filter,
            )
        }

        /**
         * oid is nullable and defaults to null.
         */
        fun actionGlobalValleTix(
            oid: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalValleTix(
                oid = oid,
            )
        }

        fun actionGlobalImageConfirmationFragment(
            p1: String? = null,
            p2: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalImageConfirmationFragment(
                p1 = p1,
                p2 = p2,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalImagePickerBottomDialog(
        ): xl8 {
            return GlobalDirections.actionGlobalImagePickerBottomDialog(
            )
        }

        /**
         * reject is a required ImageConfirmationReject with no default.
         */
        fun actionGlobalBeltaNiaSheet(
            reject: ImageConfirmationReject
        ): xl8 {
            return GlobalDirections.actionGlobalBeltaNiaSheet(
                reject = reject,
            )
        }

        /**
         * imageUrls is required and title defaults to null. The array length is not checked here.
         */
        fun actionGlobalImageSliderSheet(
            imageUrls: Array<String>,
            title: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalImageSliderSheet(
                imageUrls = imageUrls,
                title = title,
            )
        }

        /**
         * invoice is required and fromPayment defaults to false.
         */
        fun actionGlobalInvoiceEditFragment2(
            invoice: InvoiceInfoRequest,
            fromPayment: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalInvoiceEditFragment2(
                invoice = invoice,
                fromPayment = fromPayment,
            )
        }

        /**
         * tab defaults to 0. No range check is made here, so any Int is forwarded.
         */
        fun actionGlobalMessagesPagerFragment(
            tab: Int = 0
        ): xl8 {
            return GlobalDirections.actionGlobalMessagesPagerFragment(
                tab = tab,
            )
        }

        /**
         * data is a required NextUnreviewedData.
         */
        fun actionGlobalNextUnreviewedSheet(
            data: NextUnreviewedData
        ): xl8 {
            return GlobalDirections.actionGlobalNextUnreviewedSheet(
                data = data,
            )
        }

        /**
         * Every parameter has a default: oid, cid and reviewId to "", and the three flags to
         * false. No check here makes isFromReviewedReviewsPage and isFromUnreviewedReviewsPage
         * exclusive, so both may be passed as true.
         */
        fun actionGlobalOrderCommentFragment(
            oid: String = "",
            cid: String = "",
            isFromDeeplink: Boolean = false,
            reviewId: String = "",
            isFromReviewedReviewsPage: Boolean = false,
            isFromUnreviewedReviewsPage: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalOrderCommentFragment(
                oid = oid,
                cid = cid,
                isFromDeeplink = isFromDeeplink,
                reviewId = reviewId,
                isFromReviewedReviewsPage = isFromReviewedReviewsPage,
                isFromUnreviewedReviewsPage = isFromUnreviewedReviewsPage,
            )
        }

        /**
         * title is a required Int, not a String. The three remaining parameters default to null,
         * so a call with only a title forwards three nulls rather than empty arrays.
         */
        fun actionGlobalOrderDetail2AdditionalSheet(
            title: Int,
            extraItemList: Array<ExtraItem>? = null,
            personalize: Personalize? = null,
            buttonList: Array<ButtonAttributes>? = null
        ): xl8 {
            return GlobalDirections.actionGlobalOrderDetail2AdditionalSheet(
                title = title,
                extraItemList = extraItemList,
                personalize = personalize,
                buttonList = buttonList,
            )
        }

        /**
         * orderid and guestOrderResponse both default to null. Nothing here requires either one to
         * be present.
         */
        fun actionGlobalOrderDetailFragment2(
            orderid: String? = null,
            guestOrderResponse: GuestOrderResponse? = null
        ): xl8 {
            return GlobalDirections.actionGlobalOrderDetailFragment2(
                orderid = orderid,
                guestOrderResponse = guestOrderResponse,
            )
        }

        /**
         * data is a required PopUpModal.
         */
        fun actionGlobalOrderSummarySheet(
            data: PopUpModal
        ): xl8 {
            return GlobalDirections.actionGlobalOrderSummarySheet(
                data = data,
            )
        }

        fun actionGlobalOrderSurveyFragment(
            p1: String? = null,
            p2: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalOrderSurveyFragment(
                p1 = p1,
                p2 = p2,
            )
        }

        /**
         * params is a required OrderUpdateFragmentParams.
         */
        fun actionGlobalOrderUpdateFragment(
            params: OrderUpdateFragmentParams
        ): xl8 {
            return GlobalDirections.actionGlobalOrderUpdateFragment(
                params = params,
            )
        }

        /**
         * orderVerification is required and forwarded as is.
         */
        fun actionGlobalOrderVerification(
            orderVerification: OrderVerification
        ): xl8 {
            return GlobalDirections.actionGlobalOrderVerification(
                orderVerification = orderVerification,
            )
        }

        /**
         * type defaults to 0 and is not range-checked.
         */
        fun actionGlobalOrdersFilterSheet(
            type: Int = 0
        ): xl8 {
            return GlobalDirections.actionGlobalOrdersFilterSheet(
                type = type,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalOxxoTicketFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalOxxoTicketFragment(
            )
        }

        /**
         * orderId defaults to 0 here, unlike the -1 used by actionGlobalAuth, and showBilling
         * defaults to true. A bare call forwards (null, null, 0, true, null).
         */
        fun actionGlobalPaymentFragment(
            orderToken: String? = null,
            customerToken: String? = null,
            orderId: Int = 0,
            showBilling: Boolean = true,
            paymentType: PaymentTypeItem? = null
        ): xl8 {
            return GlobalDirections.actionGlobalPaymentFragment(
                orderToken = orderToken,
                customerToken = customerToken,
                orderId = orderId,
                showBilling = showBilling,
                paymentType = paymentType,
            )
        }

        /**
         * orderCustomizeProduct is a required array with no default and no length check.
         */
        fun actionGlobalTorviTraPreviewFragment(
            orderCustomizeProduct: Array<OrderCustomizeProduct>
        ): xl8 {
            return GlobalDirections.actionGlobalTorviTraPreviewFragment(
                orderCustomizeProduct = orderCustomizeProduct,
            )
        }

        /**
         * conditionalResponse is required and non-null.
         */
        fun actionGlobalProductDetailCampaignsSheet(
            conditionalResponse: ConditionalDiscountsResponse
        ): xl8 {
            return GlobalDirections.actionGlobalProductDetailCampaignsSheet(
                conditionalResponse = conditionalResponse,
            )
        }

        /**
         * slider and position are both required. position has no default here.
         */
        fun actionGlobalSyriNo(
            slider: Array<SliderAdapterView>,
            position: Int
        ): xl8 {
            return GlobalDirections.actionGlobalSyriNo(
                slider = slider,
                position = position,
            )
        }

        /**
         * Same contract as actionGlobalSyriNo: position is not bounded by the length
         * of slider here.
         */
        fun actionGlobalSyriNoFragment(
            slider: Array<SliderAdapterView>,
            position: Int
        ): xl8 {
            // Calls actionGlobalSyriNoFragment, not actionGlobalSyriNo. The two parameter lists
            // match, so calling the wrong target would still compile.
            return GlobalDirections.actionGlobalSyriNoFragment(
                slider = slider,
                position = position,
            )
        }

        /**
         * productId is required. buttonText defaults to "", and isActive and showAddToCart both
         * default to true.
         */
        fun actionGlobalProductQuestionsAndAnswers(
            productId: Int,
            buttonText: String = "",
            isActive: Boolean = true,
            showAddToCart: Boolean = true
        ): xl8 {
            return GlobalDirections.actionGlobalProductQuestionsAndAnswers(
                productId = productId,
                buttonText = buttonText,
                isActive = isActive,
                showAddToCart = showAddToCart,
            )
        }

        /**
         * type is nullable but defaults to the string literal "null", which is non-null. Omitting
         * it forwards that text.
         */
        fun actionGlobalReadyUseCardMessagesSheet(
            type: String? = "null"
        ): xl8 {
            return GlobalDirections.actionGlobalReadyUseCardMessagesSheet(
                type = type,
            )
        }

        /**
         * isUpdate and isFromOrder default to false, and reminder to null. No check here requires
         * a reminder when isUpdate is true.
         */
        fun actionGlobalReminderDetailFragment(
            isUpdate: Boolean = false,
            reminder: ReminderModel? = null,
            isFromOrder: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalReminderDetailFragment(
                isUpdate = isUpdate,
                reminder = reminder,
                isFromOrder = isFromOrder,
            )
        }

        /**
         * month and day both default to 0. They are not checked as calendar values, so a call with
         * (2, 30) is forwarded unchanged.
         */
        fun actionGlobalReminderMonthDaySheet(
            month: Int = 0,
            day: Int = 0
        ): xl8 {
            return GlobalDirections.actionGlobalReminderMonthDaySheet(
                month = month,
                day = day,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalReminderPastOrdersFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalReminderPastOrdersFragment(
            )
        }

        /**
         * subTitle is required. orderProductToken defaults to a real null, unlike the "null" text
         * used above, and canAdd defaults to false.
         */
        fun actionGlobalReminderProductsSheet(
            subTitle: String,
            orderProductToken: String? = null,
            canAdd: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalReminderProductsSheet(
                subTitle = subTitle,
                orderProductToken = orderProductToken,
                canAdd = canAdd,
            )
        }

        /**
         * productId is a required Int.
         */
        fun actionGlobalSafetyInfoSheet(
            productId: Int
        ): xl8 {
            return GlobalDirections.actionGlobalSafetyInfoSheet(
                productId = productId,
            )
        }

        /**
         * Both card parameters are nullable with no defaults, so each must be passed explicitly.
         * Nothing here requires exactly one to be non-null.
         */
        fun actionGlobalSaveCardInfoFragment(
            registerCard: RegisterCard?,
            registerCardForAddBalance: RegisterCardAfterAddBalance?
        ): xl8 {
            return GlobalDirections.actionGlobalSaveCardInfoFragment(
                registerCard = registerCard,
                registerCardForAddBalance = registerCardForAddBalance,
            )
        }

        /**
         * searchKeyword defaults to null.
         */
        fun actionGlobalSearchFragment(
            searchKeyword: String? = null
        ): xl8 {
            return GlobalDirections.actionGlobalSearchFragment(
                searchKeyword = searchKeyword,
            )
        }

        /**
         * The defaults mix empty strings and nulls. activityId and deepLink default to "", link,
         * querystring, searchKeyword and listType to null, and campaignId to -1. A bare call
         * forwards ("", null, null, "", null, null, -1).
         */
        fun actionGlobalSearchFragmentToProductListFragment(
            activityId: String = "",
            link: String? = null,
            querystring: String? = null,
            deepLink: String = "",
            searchKeyword: String? = null,
            listType: String? = null,
            campaignId: Int = -1
        ): xl8 {
            return GlobalDirections.actionGlobalSearchFragmentToProductListFragment(
                activityId = activityId,
                link = link,
                querystring = querystring,
                deepLink = deepLink,
                searchKeyword = searchKeyword,
                listType = listType,
                campaignId = campaignId,
            )
        }

        /**
         * fragmentArgs is a required SenderInfoArguments object.
         */
        fun actionGlobalSenderInfoFragment(
            fragmentArgs: SenderInfoArguments
        ): xl8 {
            return GlobalDirections.actionGlobalSenderInfoFragment(
                fragmentArgs = fragmentArgs,
            )
        }

        /**
         * The first thirteen parameters have no default, and adsModel is nullable but still
         * required. productTotalPrice is a Float, forwarded without rounding. sourceType is a
         * String here but an Int in actionGlobalDalveVoFragment. Only isLegalPermissionRequired
         * defaults, to false.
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
        ): xl8 {
            // Many adjacent String parameters share a type. The named arguments keep productCode,
            // variantCode and productName from being swapped.
            return GlobalDirections.actionGlobalSimilarProductsSheet(
                productId = productId,
                productCode = productCode,
                variantCode = variantCode,
                productName = productName,
                productImage = productImage,
                productGroupId = productGroupId,
                productECommerceCategoryName = productECommerceCategoryName,
                productCurrencyCode = productCurrencyCode,
                productTotalPrice = productTotalPrice,
                link = link,
                webLink = webLink,
                sourceType = sourceType,
                adsModel = adsModel,
                isLegalPermissionRequired = isLegalPermissionRequired,
            )
        }

        /**
         * subject is a required Subject.
         */
        fun actionGlobalSupportDetailFragment(
            subject: Subject
        ): xl8 {
            return GlobalDirections.actionGlobalSupportDetailFragment(
                subject = subject,
            )
        }

        /**
         * initForContact defaults to false.
         */
        fun actionGlobalSupportFragment(
            initForContact: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalSupportFragment(
                initForContact = initForContact,
            )
        }

        /**
         * orderToken and paymentTypeId are required. isHalfOrder defaults to true, so a
         * two-argument call forwards isHalfOrder = true.
         */
        fun actionGlobalThanksFragment(
            orderToken: String,
            paymentTypeId: Int,
            isHalfOrder: Boolean = true
        ): xl8 {
            return GlobalDirections.actionGlobalThanksFragment(
                orderToken = orderToken,
                paymentTypeId = paymentTypeId,
                isHalfOrder = isHalfOrder,
            )
        }

        /**
         * All four parameters are required. contentType is an Int and check a CheckPaymentRequest,
         * both forwarded unchanged.
         */
        fun actionGlobalThreeDsSheet(
            title: String,
            content: String,
            contentType: Int,
            check: CheckPaymentRequest
        ): xl8 {
            return GlobalDirections.actionGlobalThreeDsSheet(
                title = title,
                content = content,
                contentType = contentType,
                check = check,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalUserInfoFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalUserInfoFragment(
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalVideoCardFragment(
        ): xl8 {
            return GlobalDirections.actionGlobalVideoCardFragment(
            )
        }

        /**
         * walletResponse defaults to null and fromWallet to false.
         */
        fun actionGlobalWalletCreateFragment(
            walletResponse: WalletResponse? = null,
            fromWallet: Boolean = false
        ): xl8 {
            return GlobalDirections.actionGlobalWalletCreateFragment(
                walletResponse = walletResponse,
                fromWallet = fromWallet,
            )
        }

        /**
         * walletCreateResponse is required and non-null.
         */
        fun actionGlobalWalletCreateVerifyFragment(
            walletCreateResponse: WalletCreateResponse
        ): xl8 {
            return GlobalDirections.actionGlobalWalletCreateVerifyFragment(
                walletCreateResponse = walletCreateResponse,
            )
        }

        /**
         * The WalletResponse parameter is named wallet here, not walletResponse as in
         * actionGlobalWalletCreateFragment. Named-argument callers must use the matching name.
         */
        fun actionGlobalWalletFragment(
            wallet: WalletResponse? = null
        ): xl8 {
            return GlobalDirections.actionGlobalWalletFragment(
                wallet = wallet,
            )
        }

        /**
         * smsVerification is a required SmsVerification.
         */
        fun actionGlobalWalletPaySmsVerifyFragment(
            smsVerification: SmsVerification
        ): xl8 {
            return GlobalDirections.actionGlobalWalletPaySmsVerifyFragment(
                smsVerification = smsVerification,
            )
        }

        /**
         * No parameters are forwarded.
         */
        fun actionGlobalWalletSummarySheet(
        ): xl8 {
            return GlobalDirections.actionGlobalWalletSummarySheet(
            )
        }

        /**
         * orderTrack and receiver both default to null. Nothing here requires either one to be
         * set.
         */
        fun actionGlobalWhereToGoSheet(
            orderTrack: OrderTrackArg? = null,
            receiver: Receiver? = null
        ): xl8 {
            return GlobalDirections.actionGlobalWhereToGoSheet(
                orderTrack = orderTrack,
                receiver = receiver,
            )
        }

        /**
         * All eight parameters have defaults. The five Strings default to null, type to 0, and
         * allowDeepLink and isFullScreen to false. Its name lacks the Global part, as do the
         * methods after it, yet it still calls GlobalDirections.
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
        ): xl8 {
            return GlobalDirections.actionHtmlSheet(
                content = content,
                title = title,
                contentLink = contentLink,
                directionLink = directionLink,
                buttonText = buttonText,
                type = type,
                allowDeepLink = allowDeepLink,
                isFullScreen = isFullScreen,
            )
        }

        /**
         * nextDirection is the only required parameter. sourceType defaults to the text "None",
         * not null. webLink is nullable but defaults to "", so it reaches GlobalDirections as null
         * only when a caller passes null explicitly. clickAddToBasket defaults to false and
         * argProductVariantCode to "".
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
            argProductVariantCode: String = ""
        ): xl8 {
            return GlobalDirections.actionProductDetail2(
                nextDirection = nextDirection,
                adsModel = adsModel,
                sourceType = sourceType,
                query = query,
                transitionName = transitionName,
                bundleLink = bundleLink,
                bundleDeepLink = bundleDeepLink,
                webLink = webLink,
                clickAddToBasket = clickAddToBasket,
                argProductVariantCode = argProductVariantCode,
            )
        }

        /**
         * modal is a required ProductsSheetModel.
         */
        fun actionRemovedProductsSheet(
            modal: ProductsSheetModel
        ): xl8 {
            return GlobalDirections.actionRemovedProductsSheet(
                modal = modal,
            )
        }

        /**
         * All three parameters are required. No check here keeps currentQuantity within
         * 0..maxQuantity, so a call with (id, 5, 3) forwards current 5 and max 3.
         */
        fun basketProductQuantitySheetAction(
            shoppingCartItemIdentifier: String,
            currentQuantity: Int,
            maxQuantity: Int
        ): xl8 {
            // currentQuantity and maxQuantity are adjacent Ints. Passing them by name keeps them
            // from being swapped on the way to GlobalDirections.
            return GlobalDirections.basketProductQuantitySheetAction(
                shoppingCartItemIdentifier = shoppingCartItemIdentifier,
                currentQuantity = currentQuantity,
                maxQuantity = maxQuantity,
            )
        }
    }
}
