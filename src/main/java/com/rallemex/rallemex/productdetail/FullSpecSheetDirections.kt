package com.rallemex.rallemex.productdetail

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
import androidx.navigation.NavDirections as ContactDirection
import unnamed.NavDirectionsFactory

/**
 * This class is never instantiated because its constructor is private; every entry lives in the
 * companion and forwards to NavDirectionsFactory.factory with the same arguments in the declared
 * order. Every argument is passed positionally and explicitly, so a default declared on the
 * factory side is never used: the factory always receives the value chosen here. When renaming or
 * reordering parameters, keep the forwarded order in step with the factory's signature, because
 * swapping neighbours of the same type still compiles.
 */
public class FullSpecSheetDirections private constructor() {
  public companion object {
    public
        fun actionGlobalAccountInfoFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalAccountInfoFragment()

    public
        fun actionGlobalAdditionalProductSheet(product:AdditionalProductModel):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalAdditionalProductSheet(product)

    public
        fun actionGlobalAdditionalProductsSheet(products:AdditionalProductsModel):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalAdditionalProductsSheet(products)

    public
        fun actionGlobalAddressDetailFragment(address:Address?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalAddressDetailFragment(address)

    public
        /**
         * selectedAddressId falls back to -1 when the caller names none. addresses is required and
         * may be empty; no check is made here.
         */
        fun actionGlobalAddressSelectSheet(addresses:Array<Address>,selectedAddressId:Int=-1):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalAddressSelectSheet(addresses,selectedAddressId)

    public
        fun actionGlobalAppliedCoupon(coupons:Array<CouponModel>):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalAppliedCoupon(coupons)

    public
        fun actionGlobalCytaLiaFilterFragment(filters:Array<FilterItem>):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCytaLiaFilterFragment(filters)

    public
        fun actionGlobalCytaLiaFragment(productId:Int):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCytaLiaFragment(productId)

    public
        /**
         * Every argument is optional. A bare call sends empty strings for the text fields, -1 for
         * orderId, false for isStartWithRegister and a null direction. direction is the only
         * nullable parameter; the others use "" or -1 instead of null when not given.
         */
        fun actionGlobalAuth(
            transitionName:String="",
            email:String="",
            orderId:Int=-1,
            senderName:String="",
            processName:String="",
            isStartWithRegister:Boolean=false,
            deepLink:String="",
            direction:NavDirectionParcelize?=null,
            requiredLoginText:String=""
            ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalAuth(transitionName,
        email, orderId,
        senderName, processName,
        isStartWithRegister, deepLink,
        direction, requiredLoginText
        )

    public
        fun actionGlobalBankRouting(credit:Credit):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalBankRouting(credit)

    public
        fun actionGlobalBasketFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalBasketFragment()

    public
        fun actionGlobalCalendarSheet():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCalendarSheet()

    public
        fun actionGlobalCampaignDetail(promotion:Promotion):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCampaignDetail(promotion)

    public
        fun actionGlobalCancellationRefundFragment(payload:CancellationRefundArgs):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCancellationRefundFragment(payload)

    public
        fun actionGlobalCardEditFragment(cardModel:SavedCreditCard):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCardEditFragment(cardModel)

    public
        fun actionGlobalCardMessageSheet(param:CardMessageSheetParams):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCardMessageSheet(param)

    public
        fun actionGlobalCardMessageWithoutLogoInfoSheet(payload:CardMessageToggle):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCardMessageWithoutLogoInfoSheet(payload)

    public
        fun actionGlobalCardSaveSheet():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCardSaveSheet()

    public
        fun actionGlobalCargoTrackWebViewFragment(link:String?=null,
                                                         title:String?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCargoTrackWebViewFragment(link,
        title)

    public
        fun actionGlobalCategoriesFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCategoriesFragment()

    public
        fun actionGlobalChangeEndPoint():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalChangeEndPoint()

    public
        /**
         * token and email default to null, and isFromDeeplink defaults to false.
         */
        fun actionGlobalChangePassword(
            token:String?=null,
            isFromDeeplink:Boolean=false,
            email:String?=null
            ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalChangePassword(token, isFromDeeplink,
        email)

    public
        /**
         * link and trackingToken are nullable but have no defaults, so every caller has to name
         * both, even when passing null. Only sourceType may be left out, and it then becomes 0.
         */
        fun actionGlobalDalveVoFragment(
            link:String?,
            trackingToken:String?,
            sourceType:Int=0
            ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalDalveVoFragment(link, trackingToken,
        sourceType)

    public
        fun actionGlobalCitySearchFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCitySearchFragment()

    public
        fun actionGlobalCitySearchSheet(selectionRequired:Boolean=false,
                                               autoTriggered:Boolean=false):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCitySearchSheet(selectionRequired,
        autoTriggered)

    public
        fun actionGlobalCollectionAddNewProductSheet(collectionGUID:String?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCollectionAddNewProductSheet(collectionGUID)

    public
        /**
         * A bare call passes null for both collection fields, true for
         * isCanOpenCollectionAddNewProduct, WishlistCollectionEventPage.Deeplink as the event page
         * and -1 as productId.
         */
        fun actionGlobalCollectionCreateOrUpdateSheet(
            collectionGUID:String?=null,
            collectionName:String?=null,
            isCanOpenCollectionAddNewProduct:Boolean=true,
            fromEventPage:WishlistCollectionEventPage=WishlistCollectionEventPage.Deeplink,
            productId:Int=-1
            ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCollectionCreateOrUpdateSheet(collectionGUID,
        collectionName,
        isCanOpenCollectionAddNewProduct,
        fromEventPage, productId)

    public
        /**
         * All three arguments are optional: queries and collectionGUID become null and
         * isFromDeepLink false when omitted.
         */
        fun actionGlobalCollectionDetailFragment(
            queries:String?=null,
            collectionGUID:String?=null,
            isFromDeepLink:Boolean=false
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCollectionDetailFragment(queries,
        collectionGUID, isFromDeepLink)

    public
        fun actionGlobalCollectionDetailFragmentWithoutNavBar():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCollectionDetailFragmentWithoutNavBar()

    public
        fun actionGlobalCollectionFragmentWithoutNavBar():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCollectionFragmentWithoutNavBar()

    public
        /**
         * Unlike the create-or-update sheet, fromEventPage has no default here, so the caller must
         * always name the page.
         */
        fun actionGlobalCollectionUpdateProductSheet(
            productId:Int,
            fromEventPage:WishlistCollectionEventPage,
            isFromFavorite:Boolean=false
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCollectionUpdateProductSheet(productId,
        fromEventPage, isFromFavorite)

    public
        /**
         * imageList is required; pos starts at 0 when omitted. pos is not checked against the
         * array length here.
         */
        fun actionGlobalCommentImagePreviewFragment(
            imageList:Array<String>,
            pos:Int=0,
            reviewsModel:ReviewsModel?=null,
            title:String?=null
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCommentImagePreviewFragment(imageList, pos,
        reviewsModel, title)

    public
        /**
         * productImage through buttonText are six String parameters forwarded by position, so
         * exchanging two of them compiles and delivers the wrong text. review is nullable but has
         * no default, so callers must write null themselves. productId, productGroupId and
         * askButtonText fall back to -1, and that value reaches the factory unchanged.
         */
        fun actionGlobalCommentListFragment(
            productImage:String,
            productName:String,
            productCode:String,
            productCategory:String,
            deliveryText:String,
            buttonText:String,
            review:ReviewSummaryModel?,
            price:PriceViewModel,
            askBtnDirection:NavDirectionParcelize,
            productId:Int=-1,
            productGroupId:Int=-1,
            dateBasedDiscount:DateBasedDiscount?=null,
            isActive:Boolean=true,
            showAsk:Boolean=false,
            askButtonText:Int=-1
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCommentListFragment(productImage, productName,
        productCode, productCategory,
        deliveryText, buttonText, review,
        price, askBtnDirection, productId,
        productGroupId, dateBasedDiscount,
        isActive, showAsk, askButtonText
        )

    public
        /**
         * The maximum comes before the minimum and both are Int, so a reversed pair is not caught
         * by the compiler. For a 3-to-50 character range the call is (productId, 50, 3).
         */
        fun actionGlobalCommentSearchFragment(
            productId:Int,
            maxSearchCharacterCount:Int,
            minSearchCharacterCount:Int
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCommentSearchFragment(productId,
        maxSearchCharacterCount, minSearchCharacterCount)

    public
        fun actionGlobalTormeMexFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalTormeMexFragment()

    public
        fun actionGlobalContentFragment(link:String?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalContentFragment(link)

    public
        fun actionGlobalContentTemplateSheet(type:ContentTemplateType):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalContentTemplateSheet(type)

    public
        /**
         * The defaults for orderToken and orderProductToken are the four-character text "null",
         * not a null reference. A caller that omits them hands the factory a non-null string, and
         * a null reference arrives only when the caller passes null explicitly.
         */
        fun actionGlobalContractSheet(
            type:ContractType,
            orderToken:String?="null",
            orderProductToken:String?="null"
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalContractSheet(type,
        orderToken, orderProductToken)

    public
        fun actionGlobalCouponsFragment(categoryId:Int):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCouponsFragment(categoryId)

    public
        fun actionGlobalCouponsTermsOfUseSheet(content:Array<String>):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCouponsTermsOfUseSheet(content)

    public
        fun actionGlobalCreditCartExpirationVerificationSheet(desc:String):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCreditCartExpirationVerificationSheet(desc)

    public
        fun actionGlobalCreditDetailFragment(infoText:String,
                                                    credit:Credit):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalCreditDetailFragment(infoText,
        credit)

    public
        fun actionGlobalDiscountSheet():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalDiscountSheet()

    public
        fun actionGlobalForgotPasswordFragment(email:String?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalForgotPasswordFragment(email)

    public
        /**
         * url defaults to an empty string, not null, and playWhenReady defaults to false. A bare
         * call therefore forwards "" as the address.
         */
        fun actionGlobalFullScreenVideoPlayerFragment(
            url:String="",
            playWhenReady:Boolean=false
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalFullScreenVideoPlayerFragment(url,
        playWhenReady)

    public
        fun actionGlobalFullSpecSheet(specs:Array<TechnicalModel>):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalFullSpecSheet(specs)

    public
        fun actionGlobalFullTextSheet(data:TextSheetArgs):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalFullTextSheet(data)

    public
        fun actionGlobalGiftDiaryFlowSheet(params:GiftDiaryFlowParams):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalGiftDiaryFlowSheet(params)

    public
        fun actionGlobalGarvaDexPagerFragment(filter:GarvaDexPagerViewModel.CachedFilter?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalGarvaDexPagerFragment(filter)

    public
        fun actionGlobalValleTix(oid:String?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalValleTix(oid)

    public
        fun actionGlobalImageConfirmationFragment(
            p1:String?=null,
            p2:String?=null
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalImageConfirmationFragment(p1, p2)

    public
        fun actionGlobalImagePickerBottomDialog():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalImagePickerBottomDialog()

    public
        fun actionGlobalBeltaNiaSheet(reject:ImageConfirmationReject):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalBeltaNiaSheet(reject)

    public
        fun actionGlobalImageSliderSheet(imageUrls:Array<String>,
                                                title:String?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalImageSliderSheet(imageUrls,
        title)

    public
        fun actionGlobalInvoiceEditFragment2(invoice:InvoiceInfoRequest,
                                                    fromPayment:Boolean=false):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalInvoiceEditFragment2(invoice,
        fromPayment)

    public
        fun actionGlobalMessagesPagerFragment(tab:Int=0):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalMessagesPagerFragment(tab)

    public
        fun actionGlobalNextUnreviewedSheet(data:NextUnreviewedData):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalNextUnreviewedSheet(data)

    public
        /**
         * All six arguments are optional. The three string ids default to "" rather than null, and
         * the three flags default to false. The two page flags are separate Booleans, so nothing
         * here prevents both from being true.
         */
        fun actionGlobalOrderCommentFragment(
            oid:String="",
            cid:String="",
            isFromDeeplink:Boolean=false,
            reviewId:String="",
            isFromReviewedReviewsPage:Boolean=false,
            isFromUnreviewedReviewsPage:Boolean=false
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOrderCommentFragment(oid, cid,
        isFromDeeplink, reviewId,
        isFromReviewedReviewsPage,
        isFromUnreviewedReviewsPage
        )

    public
        /**
         * title is an Int and required. The other three default to null, so a sheet can be
         * requested with only a title.
         */
        fun actionGlobalOrderDetail2AdditionalSheet(
            title:Int,
            extraItemList:Array<ExtraItem>?=null,
            personalize:Personalize?=null,
            buttonList:Array<ButtonAttributes>?=null
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOrderDetail2AdditionalSheet(title,
        extraItemList, personalize, buttonList)

    public
        fun actionGlobalOrderDetailFragment2(orderid:String?=null,
                                                    guestOrderResponse:GuestOrderResponse?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOrderDetailFragment2(orderid,
        guestOrderResponse)

    public
        fun actionGlobalOrderSummarySheet(data:PopUpModal):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOrderSummarySheet(data)

    public
        fun actionGlobalOrderSurveyFragment(p1:String?=null,
                                                   p2:String?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOrderSurveyFragment(p1,
        p2)

    public
        fun actionGlobalOrderUpdateFragment(params:OrderUpdateFragmentParams):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOrderUpdateFragment(params)

    public
        fun actionGlobalOrderVerification(orderVerification:OrderVerification):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOrderVerification(orderVerification)

    public
        fun actionGlobalOrdersFilterSheet(type:Int=0):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOrdersFilterSheet(type)

    public
        fun actionGlobalOxxoTicketFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalOxxoTicketFragment()

    public
        /**
         * orderId defaults to 0 here, while most other integer ids in this class default to -1.
         * showBilling defaults to true, so billing is requested unless the caller passes false.
         */
        fun actionGlobalPaymentFragment(
            orderToken:String?=null,
            customerToken:String?=null,
            orderId:Int=0,
            showBilling:Boolean=true,
            paymentType:PaymentTypeItem?=null
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalPaymentFragment(orderToken,
        customerToken, orderId, showBilling,
        paymentType)

    public
        fun actionGlobalTorviTraPreviewFragment(orderCustomizeProduct:Array<OrderCustomizeProduct>):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalTorviTraPreviewFragment(orderCustomizeProduct)

    public
        fun actionGlobalProductDetailCampaignsSheet(conditionalResponse:ConditionalDiscountsResponse):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalProductDetailCampaignsSheet(conditionalResponse)

    public
        /**
         * This entry and actionGlobalSyriNoFragment take identical arguments but call
         * different factory members, so the function name alone decides which one is built.
         * position has no default and is not range-checked against slider here.
         */
        fun actionGlobalSyriNo(slider:Array<SliderAdapterView>,
                                                   position:Int):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSyriNo(slider,
        position)

    public
        /**
         * Same arguments as actionGlobalSyriNo, but forwarded to a different factory
         * member.
         */
        fun actionGlobalSyriNoFragment(
            slider:Array<SliderAdapterView>,
            position:Int
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSyriNoFragment(slider,
        position)

    public
        /**
         * productId is required. The button text defaults to "", and both isActive and
         * showAddToCart default to true.
         */
        fun actionGlobalProductQuestionsAndAnswers(
            productId:Int,
            buttonText:String="",
            isActive:Boolean=true,
            showAddToCart:Boolean=true
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalProductQuestionsAndAnswers(productId,
        buttonText, isActive, showAddToCart)

    public
        /**
         * As with the contract sheet, the default for type is the text "null" rather than a null
         * reference, so omitting the argument sends a non-null string.
         */
        fun actionGlobalReadyUseCardMessagesSheet(type:String?="null"):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalReadyUseCardMessagesSheet(type)

    public
        /**
         * With no arguments, isUpdate and isFromOrder are false and reminder is null. Nothing here
         * forbids isUpdate = true with a null reminder.
         */
        fun actionGlobalReminderDetailFragment(isUpdate:Boolean=false,
                                                      reminder:ReminderModel?=null,
                                                      isFromOrder:Boolean=false):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalReminderDetailFragment(isUpdate,
        reminder, isFromOrder)

    public
        /**
         * Omitting both arguments sends month 0 and day 0. No range check is applied here, so any
         * Int pair is forwarded as given.
         */
        fun actionGlobalReminderMonthDaySheet(month:Int=0,
                                                     day:Int=0):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalReminderMonthDaySheet(month,
        day)

    public
        fun actionGlobalReminderPastOrdersFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalReminderPastOrdersFragment()

    public
        fun actionGlobalReminderProductsSheet(
            subTitle:String,
            orderProductToken:String?=null,
            canAdd:Boolean=false
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalReminderProductsSheet(subTitle,
        orderProductToken, canAdd)

    public
        fun actionGlobalSafetyInfoSheet(productId:Int):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSafetyInfoSheet(productId)

    public
        /**
         * Both card states are nullable with no defaults, so each call states them explicitly.
         * Nothing here requires either one to be non-null; one, both or neither may reach the
         * factory as null.
         */
        fun actionGlobalSaveCardInfoFragment(registerCard:RegisterCard?,registerCardForAddBalance:RegisterCardAfterAddBalance?):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSaveCardInfoFragment(registerCard,
        registerCardForAddBalance)

    public
        fun actionGlobalSearchFragment(searchKeyword:String?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSearchFragment(searchKeyword)

    public
        /**
         * activityId and deepLink default to "", while link, querystring, searchKeyword and
         * listType default to null. campaignId falls back to -1. Callers testing for absence must
         * therefore check the right form for each field.
         */
        fun actionGlobalSearchFragmentToProductListFragment(
            activityId:String="",
            link:String?=null,
            querystring:String?=null,
            deepLink:String="",
            searchKeyword:String?=null,
            listType:String?=null,
            campaignId:Int=-1
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSearchFragmentToProductListFragment(activityId,
        link, querystring, deepLink,
        searchKeyword, listType,
        campaignId)

    public
        fun actionGlobalSenderInfoFragment(fragmentArgs:SenderInfoArguments):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSenderInfoFragment(fragmentArgs)

    public
        /**
         * Only isLegalPermissionRequired has a default, so every other argument, including the
         * nullable adsModel, must be supplied. Nine of the parameters are Strings, forwarded by
         * position, so their order must match the factory exactly.
         */
        fun actionGlobalSimilarProductsSheet(
            productId:Int,
            productCode:String,
            variantCode:String,
            productName:String,
            productImage:String,
            productGroupId:Int,
            productECommerceCategoryName:String,
            productCurrencyCode:String,
            productTotalPrice:Float,
            link:String,
            webLink:String,
            sourceType:String,
            adsModel:AdsModel?,
            isLegalPermissionRequired:Boolean=false
            ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSimilarProductsSheet(productId, productCode,
        variantCode, productName,
        productImage, productGroupId,
        productECommerceCategoryName,
        productCurrencyCode,
        productTotalPrice, link, webLink,
        sourceType, adsModel,
        isLegalPermissionRequired
        )

    public
        fun actionGlobalSupportDetailFragment(subject:Subject):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSupportDetailFragment(subject)

    public
        fun actionGlobalSupportFragment(initForContact:Boolean=false):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalSupportFragment(initForContact)

    public
        /**
         * orderToken and paymentTypeId are required. isHalfOrder defaults to true, so a caller
         * that omits it gets true, not false.
         */
        fun actionGlobalThanksFragment(
            orderToken:String,
            paymentTypeId:Int,
            isHalfOrder:Boolean=true
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalThanksFragment(orderToken,
        paymentTypeId, isHalfOrder)

    public
        fun actionGlobalThreeDsSheet(
            title:String,
            content:String,
            contentType:Int,
            check:CheckPaymentRequest
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalThreeDsSheet(title,
        content, contentType, check)

    public
        fun actionGlobalUserInfoFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalUserInfoFragment()

    public
        fun actionGlobalVideoCardFragment():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalVideoCardFragment()

    public
        /**
         * walletResponse defaults to null and fromWallet to false. The two are independent, so a
         * caller may pass fromWallet = true without a response.
         */
        fun actionGlobalWalletCreateFragment(walletResponse:WalletResponse?=null,
                                                    fromWallet:Boolean=false):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalWalletCreateFragment(walletResponse,
        fromWallet)

    public
        fun actionGlobalWalletCreateVerifyFragment(walletCreateResponse:WalletCreateResponse):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalWalletCreateVerifyFragment(walletCreateResponse)

    public
        fun actionGlobalWalletFragment(wallet:WalletResponse?=null):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalWalletFragment(wallet)

    public
        fun actionGlobalWalletPaySmsVerifyFragment(smsVerification:SmsVerification):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalWalletPaySmsVerifyFragment(smsVerification)

    public
        fun actionGlobalWalletSummarySheet():unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalWalletSummarySheet()

    public
        fun actionGlobalWhereToGoSheet(
            orderTrack:OrderTrackArg?=null,
            receiver:Receiver?=null
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionGlobalWhereToGoSheet(orderTrack,
        receiver)

    public
        /**
         * Every argument is optional. A bare call sends five nulls, type 0, and false for both
         * allowDeepLink and isFullScreen.
         */
        fun actionHtmlSheet(
            content:String?=null,
            title:String?=null,
            contentLink:String?=null,
            directionLink:String?=null,
            buttonText:String?=null,
            type:Int=0,
            allowDeepLink:Boolean=false,
            isFullScreen:Boolean=false
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionHtmlSheet(content,
        title, contentLink, directionLink,
        buttonText, type, allowDeepLink,
        isFullScreen
        )

    public
        /**
         * nextDirection is the only required argument. sourceType falls back to the text "None",
         * not null. webLink is nullable yet defaults to "", so omitting it yields an empty string
         * and null arrives only when passed explicitly.
         */
        fun actionProductDetail2(
            nextDirection:ProductDetailNextDirection,
            adsModel:AdsModel?=null,
            sourceType:String="None",
            query:String?=null,
            transitionName:String?=null,
            bundleLink:String="",
            bundleDeepLink:String="",
            webLink:String?="",
            clickAddToBasket:Boolean=false,
            argProductVariantCode:String=""
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.actionProductDetail2(nextDirection,
        adsModel, sourceType, query,
        transitionName, bundleLink,
        bundleDeepLink, webLink,
        clickAddToBasket,
        argProductVariantCode)

    public
        fun actionRemovedProductsSheet(modal:ProductsSheetModel):unnamed.ContactDirection=NavDirectionsFactory.factory.actionRemovedProductsSheet(modal)

    public
        /**
         * currentQuantity precedes maxQuantity and both are Int. For an item at quantity 2 with a
         * limit of 10 the call is (identifier, 2, 10); swapping them compiles and passes 10 as the
         * current value. No bound between the two is checked here.
         */
        fun basketProductQuantitySheetAction(
            shoppingCartItemIdentifier:String,
            currentQuantity:Int,
            maxQuantity:Int
    ):unnamed.ContactDirection=NavDirectionsFactory.factory.basketProductQuantitySheetAction(shoppingCartItemIdentifier,
        currentQuantity, maxQuantity)

  }
}
