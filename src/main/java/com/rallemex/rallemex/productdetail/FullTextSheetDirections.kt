/*
 * Builds one NavDirections value per navigation action, each through a companion function that
 * passes its arguments unchanged and in the same order to the same-named function on
 * NavGraphDirections.Companion and returns what that function builds. Nothing is stored between
 * calls, so the functions can be called in any order. Kotlin evaluates a default argument in the
 * function that declares it. An omitted argument therefore reaches NavGraphDirections as the
 * default written here, not as any default it declares itself.
 */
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

import unnamed.NavDirections
import unnamed.NavGraphDirections

/**
 * The private constructor allows no instance, so the class acts only as a namespace. Every action
 * is reached as FullTextSheetDirections.actionName(...) through the companion.
 */
public class FullTextSheetDirections private constructor() {
  public companion object {
    /**
     * TextSheetArgs is non-null and has no default, so a caller must build the sheet arguments
     * before it can get this action.
     */
    public fun actionGlobalFullTextSheet(data: TextSheetArgs): NavDirections =
        NavGraphDirections.Companion.actionGlobalFullTextSheet(data)

    /**
     * The conditional discounts response is required and non-null, and it is forwarded as the only
     * argument of the campaigns sheet action.
     */
    public fun actionGlobalProductDetailCampaignsSheet(conditionalResponse: ConditionalDiscountsResponse):
        NavDirections = NavGraphDirections.Companion.actionGlobalProductDetailCampaignsSheet(conditionalResponse)

    /**
     * Takes no arguments, so the returned directions carry only the action. The same holds for
     * every other zero-parameter function in this companion.
     */
    public fun actionGlobalUserInfoFragment(): NavDirections = NavGraphDirections.Companion.actionGlobalUserInfoFragment()

    public fun actionGlobalOrderVerification(orderVerification: OrderVerification): NavDirections =
        NavGraphDirections.Companion.actionGlobalOrderVerification(orderVerification)

    /**
     * Both parameters have defaults. A bare call forwards ("", false), and a call that passes only
     * url = u forwards (u, false). playWhenReady is not checked against url.
     */
    public fun actionGlobalFullScreenVideoPlayerFragment(url: String = "", playWhenReady: Boolean =
        false): NavDirections = NavGraphDirections.Companion.actionGlobalFullScreenVideoPlayerFragment(url, playWhenReady)

    /**
     * Both parameters are String? and default to null, and they are forwarded by position.
     * Swapping them at a positional call site still compiles but sends each value into the other
     * slot.
     */
    public fun actionGlobalOrderSurveyFragment(p1: String? = null, p2: String? = null):
        NavDirections = NavGraphDirections.Companion.actionGlobalOrderSurveyFragment(p1, p2)

    /**
     * month and day default to 0, and neither is range-checked here.
     * actionGlobalReminderMonthDaySheet(month = 13) forwards (13, 0) as given.
     */
    public fun actionGlobalReminderMonthDaySheet(month: Int = 0, day: Int = 0): NavDirections =
        NavGraphDirections.Companion.actionGlobalReminderMonthDaySheet(month, day)

    public fun actionGlobalOrderUpdateFragment(params: OrderUpdateFragmentParams): NavDirections =
        NavGraphDirections.Companion.actionGlobalOrderUpdateFragment(params)

    /**
     * type defaults to 0 and is forwarded without validation. Any Int value reaches the filter
     * sheet action unchanged.
     */
    public fun actionGlobalOrdersFilterSheet(type: Int = 0): NavDirections =
        NavGraphDirections.Companion.actionGlobalOrdersFilterSheet(type)

    public fun actionGlobalTormeMexFragment(): NavDirections = NavGraphDirections.Companion.actionGlobalTormeMexFragment()

    public fun actionGlobalSenderInfoFragment(fragmentArgs: SenderInfoArguments): NavDirections =
        NavGraphDirections.Companion.actionGlobalSenderInfoFragment(fragmentArgs)

    public fun actionGlobalWalletPaySmsVerifyFragment(smsVerification: SmsVerification):
        NavDirections = NavGraphDirections.Companion.actionGlobalWalletPaySmsVerifyFragment(smsVerification)

    /**
     * tab defaults to 0, and nothing here bounds it to the number of pager tabs.
     */
    public fun actionGlobalMessagesPagerFragment(tab: Int = 0): NavDirections =
        NavGraphDirections.Companion.actionGlobalMessagesPagerFragment(tab)

    /**
     * productId is required, and no sentinel default is offered here. This differs from several
     * other product-id parameters in this companion that default to -1.
     */
    public fun actionGlobalSafetyInfoSheet(productId: Int): NavDirections =
        NavGraphDirections.Companion.actionGlobalSafetyInfoSheet(productId)

    public fun actionGlobalOrderSummarySheet(data: PopUpModal): NavDirections =
        NavGraphDirections.Companion.actionGlobalOrderSummarySheet(data)

    public fun actionGlobalCardEditFragment(cardModel: SavedCreditCard): NavDirections =
        NavGraphDirections.Companion.actionGlobalCardEditFragment(cardModel)

    public fun actionGlobalImagePickerBottomDialog(): NavDirections = NavGraphDirections.Companion.actionGlobalImagePickerBottomDialog()

    /**
     * fromPayment defaults to false. Only callers that pass true send a different flag with the
     * invoice.
     */
    public fun actionGlobalInvoiceEditFragment2(invoice: InvoiceInfoRequest, fromPayment: Boolean =
        false): NavDirections = NavGraphDirections.Companion.actionGlobalInvoiceEditFragment2(invoice, fromPayment)

    public fun actionGlobalBasketFragment(): NavDirections = NavGraphDirections.Companion.actionGlobalBasketFragment()

    /**
     * The parameters match actionGlobalSyriNoFragment exactly, but the call goes to a
     * different NavGraphDirections action. Choosing one over the other changes the action used,
     * not the arguments.
     */
    public fun actionGlobalSyriNo(slider: Array<SliderAdapterView>, position: Int):
        NavDirections = NavGraphDirections.Companion.actionGlobalSyriNo(slider, position)

    /**
     * This is the counterpart of actionGlobalSyriNo, with the same slider and
     * position forwarded to a different action.
     */
    public fun actionGlobalSyriNoFragment(slider: Array<SliderAdapterView>,
        position: Int): NavDirections = NavGraphDirections.Companion.actionGlobalSyriNoFragment(slider, position)

    public fun actionGlobalCategoriesFragment(): NavDirections = NavGraphDirections.Companion.actionGlobalCategoriesFragment()

    /**
     * title and content are both String and are forwarded by position. Named arguments keep them
     * from being swapped silently. contentType and check are also required.
     */
    public fun actionGlobalThreeDsSheet(
        title: String,
        content: String,
        contentType: Int,
        check: CheckPaymentRequest,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalThreeDsSheet(title, content, contentType, check)

    /**
     * The default is the four-letter text "null", a non-null String, not a null reference. An
     * omitted type therefore arrives as that text.
     */
    public fun actionGlobalReadyUseCardMessagesSheet(type: String? = "null"): NavDirections =
        NavGraphDirections.Companion.actionGlobalReadyUseCardMessagesSheet(type)

    /**
     * Both parameters default to null, so a call with neither forwards (null, null). Nothing here
     * requires at least one of them to be set.
     */
    public fun actionGlobalOrderDetailFragment2(orderid: String? = null, guestOrderResponse:
        GuestOrderResponse? = null): NavDirections = NavGraphDirections.Companion.actionGlobalOrderDetailFragment2(orderid, guestOrderResponse)

    public fun actionGlobalCardSaveSheet(): NavDirections = NavGraphDirections.Companion.actionGlobalCardSaveSheet()

    /**
     * When address is omitted, null is forwarded.
     */
    public fun actionGlobalAddressDetailFragment(address: Address? = null): NavDirections =
        NavGraphDirections.Companion.actionGlobalAddressDetailFragment(address)

    /**
     * pos defaults to 0 and is not checked against the size of imageList. For an array of two
     * images, pos = 5 is still forwarded as 5. reviewsModel and title default to null.
     */
    public fun actionGlobalCommentImagePreviewFragment(
        imageList: Array<String>,
        pos: Int = 0,
        reviewsModel: ReviewsModel? = null,
        title: String? = null,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalCommentImagePreviewFragment(imageList, pos, reviewsModel, title)

    /**
     * link and trackingToken are nullable but have no defaults, so each caller must pass them
     * explicitly, even as null. sourceType defaults to 0.
     */
    public fun actionGlobalDalveVoFragment(
        link: String?,
        trackingToken: String?,
        sourceType: Int = 0,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalDalveVoFragment(link, trackingToken, sourceType)

    /**
     * subTitle is required. orderProductToken defaults to null and canAdd defaults to false, so
     * actionGlobalReminderProductsSheet(s) forwards (s, null, false).
     */
    public fun actionGlobalReminderProductsSheet(
        subTitle: String,
        orderProductToken: String? = null,
        canAdd: Boolean = false,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalReminderProductsSheet(subTitle, orderProductToken, canAdd)

    public fun actionGlobalAdditionalProductsSheet(products: AdditionalProductsModel):
        NavDirections = NavGraphDirections.Companion.actionGlobalAdditionalProductsSheet(products)

    public fun actionGlobalCollectionDetailFragmentWithoutNavBar(): NavDirections =
        NavGraphDirections.Companion.actionGlobalCollectionDetailFragmentWithoutNavBar()

    /**
     * fromEventPage has no default here, but actionGlobalCollectionCreateOrUpdateSheet defaults
     * the same parameter to Deeplink. Each caller of this function must choose the event page.
     */
    public fun actionGlobalCollectionUpdateProductSheet(
        productId: Int,
        fromEventPage: WishlistCollectionEventPage,
        isFromFavorite: Boolean = false,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalCollectionUpdateProductSheet(productId, fromEventPage, isFromFavorite)

    /**
     * Every parameter has a default. Calling with only collectionName = "Gifts" forwards (null,
     * "Gifts", true, WishlistCollectionEventPage.Deeplink, -1), so a caller must opt out of
     * isCanOpenCollectionAddNewProduct explicitly.
     */
    public fun actionGlobalCollectionCreateOrUpdateSheet(
        collectionGUID: String? = null,
        collectionName: String? = null,
        isCanOpenCollectionAddNewProduct: Boolean = true,
        fromEventPage: WishlistCollectionEventPage = WishlistCollectionEventPage.Deeplink,
        productId: Int = -1,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalCollectionCreateOrUpdateSheet(collectionGUID, collectionName, isCanOpenCollectionAddNewProduct,
        fromEventPage, productId)

    public fun actionGlobalCancellationRefundFragment(payload: CancellationRefundArgs):
        NavDirections = NavGraphDirections.Companion.actionGlobalCancellationRefundFragment(payload)

    /**
     * initForContact defaults to false and is forwarded as the single argument.
     */
    public fun actionGlobalSupportFragment(initForContact: Boolean = false): NavDirections =
        NavGraphDirections.Companion.actionGlobalSupportFragment(initForContact)

    /**
     * Nothing ties isUpdate to reminder. actionGlobalReminderDetailFragment(isUpdate = true)
     * forwards (true, null, false), and the receiving destination has to cope with that
     * combination.
     */
    public fun actionGlobalReminderDetailFragment(
        isUpdate: Boolean = false,
        reminder: ReminderModel? = null,
        isFromOrder: Boolean = false,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalReminderDetailFragment(isUpdate, reminder, isFromOrder)

    /**
     * title is an Int, not text. The three optional arguments default to null independently, so
     * any subset of them may be forwarded as null.
     */
    public fun actionGlobalOrderDetail2AdditionalSheet(
        title: Int,
        extraItemList: Array<ExtraItem>? = null,
        personalize: Personalize? = null,
        buttonList: Array<ButtonAttributes>? = null,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalOrderDetail2AdditionalSheet(title, extraItemList, personalize, buttonList)

    public fun actionGlobalWalletSummarySheet(): NavDirections = NavGraphDirections.Companion.actionGlobalWalletSummarySheet()

    /**
     * isHalfOrder defaults to true, so a call with only orderToken and paymentTypeId forwards true
     * for it.
     */
    public fun actionGlobalThanksFragment(
        orderToken: String,
        paymentTypeId: Int,
        isHalfOrder: Boolean = true,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalThanksFragment(orderToken, paymentTypeId, isHalfOrder)

    /**
     * All nine parameters have defaults, and five of them are adjacent Strings.
     * actionGlobalAuth(isStartWithRegister = true) forwards ("", "", -1, "", "", true, "", null,
     * ""). Named arguments keep the String values in their intended slots.
     */
    public fun actionGlobalAuth(
        transitionName: String = "",
        email: String = "",
        orderId: Int = -1,
        senderName: String = "",
        processName: String = "",
        isStartWithRegister: Boolean = false,
        deepLink: String = "",
        direction: NavDirectionParcelize? = null,
        requiredLoginText: String = "",
    ): NavDirections = NavGraphDirections.Companion.actionGlobalAuth(transitionName, email, orderId, senderName, processName,
        isStartWithRegister, deepLink, direction, requiredLoginText)

    /**
     * Takes no arguments and forwards nothing besides the action.
     */
    public fun actionGlobalCollectionFragmentWithoutNavBar(): NavDirections =
        NavGraphDirections.Companion.actionGlobalCollectionFragmentWithoutNavBar()

    public fun actionGlobalCollectionAddNewProductSheet(collectionGUID: String? = null):
        NavDirections = NavGraphDirections.Companion.actionGlobalCollectionAddNewProductSheet(collectionGUID)

    public fun actionGlobalCalendarSheet(): NavDirections = NavGraphDirections.Companion.actionGlobalCalendarSheet()

    /**
     * wallet defaults to null, so the wallet destination can be opened without a preloaded
     * WalletResponse.
     */
    public fun actionGlobalWalletFragment(wallet: WalletResponse? = null): NavDirections =
        NavGraphDirections.Companion.actionGlobalWalletFragment(wallet)

    public fun actionGlobalWalletCreateVerifyFragment(walletCreateResponse: WalletCreateResponse):
        NavDirections = NavGraphDirections.Companion.actionGlobalWalletCreateVerifyFragment(walletCreateResponse)

    public fun actionGlobalCouponsFragment(categoryId: Int): NavDirections =
        NavGraphDirections.Companion.actionGlobalCouponsFragment(categoryId)

    /**
     * Only nextDirection is required. sourceType defaults to "None", and webLink is a String?
     * whose default is "", not null. With only nextDirection, the call forwards (nextDirection,
     * null, "None", null, null, "", "", "", false, "").
     */
    public fun actionProductDetail2(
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
    ): NavDirections = NavGraphDirections.Companion.actionProductDetail2(nextDirection, adsModel, sourceType, query, transitionName,
        bundleLink, bundleDeepLink, webLink, clickAddToBasket, argProductVariantCode)

    /**
     * walletResponse defaults to null and fromWallet defaults to false. The two are forwarded
     * independently, without any check between them.
     */
    public fun actionGlobalWalletCreateFragment(walletResponse: WalletResponse? = null,
        fromWallet: Boolean = false): NavDirections = NavGraphDirections.Companion.actionGlobalWalletCreateFragment(walletResponse, fromWallet)

    /**
     * Thirteen parameters are required, including adsModel, which is nullable but has no default
     * and so must always be passed. Eight of them are Strings in a row, so named arguments are the
     * main guard against misplaced product fields. Only isLegalPermissionRequired defaults, to
     * false.
     */
    public fun actionGlobalSimilarProductsSheet(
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
        isLegalPermissionRequired: Boolean = false,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalSimilarProductsSheet(productId, productCode, variantCode, productName, productImage,
        productGroupId, productECommerceCategoryName, productCurrencyCode, productTotalPrice, link,
        webLink, sourceType, adsModel, isLegalPermissionRequired)

    /**
     * content is forwarded as the array reference the caller gave, and this method does not copy
     * it.
     */
    public fun actionGlobalCouponsTermsOfUseSheet(content: Array<String>): NavDirections =
        NavGraphDirections.Companion.actionGlobalCouponsTermsOfUseSheet(content)

    public fun actionGlobalBeltaNiaSheet(reject: ImageConfirmationReject): NavDirections =
        NavGraphDirections.Companion.actionGlobalBeltaNiaSheet(reject)

    /**
     * Both tokens default to the text "null", not to null references. An omitted token arrives as
     * a non-null four-letter String, while type stays required.
     */
    public fun actionGlobalContractSheet(
        type: ContractType,
        orderToken: String? = "null",
        orderProductToken: String? = "null",
    ): NavDirections = NavGraphDirections.Companion.actionGlobalContractSheet(type, orderToken, orderProductToken)

    /**
     * The two Boolean flags are forwarded by position, and both default to false.
     */
    public fun actionGlobalCitySearchSheet(selectionRequired: Boolean = false, autoTriggered:
        Boolean = false): NavDirections = NavGraphDirections.Companion.actionGlobalCitySearchSheet(selectionRequired, autoTriggered)

    /**
     * selectedAddressId defaults to -1 and is not checked against the ids in addresses. An empty
     * addresses array is also forwarded as given.
     */
    public fun actionGlobalAddressSelectSheet(addresses: Array<Address>, selectedAddressId: Int =
        -1): NavDirections = NavGraphDirections.Companion.actionGlobalAddressSelectSheet(addresses, selectedAddressId)

    /**
     * isActive and showAddToCart both default to true, so a caller must pass false to turn either
     * of them off. buttonText defaults to "".
     */
    public fun actionGlobalProductQuestionsAndAnswers(
        productId: Int,
        buttonText: String = "",
        isActive: Boolean = true,
        showAddToCart: Boolean = true,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalProductQuestionsAndAnswers(productId, buttonText, isActive, showAddToCart)

    /**
     * The quantities are not compared here. A call with currentQuantity 7 and maxQuantity 5
     * forwards (identifier, 7, 5) unchanged, and both Int parameters are positional, so swapping
     * them also compiles.
     */
    public fun basketProductQuantitySheetAction(
        shoppingCartItemIdentifier: String,
        currentQuantity: Int,
        maxQuantity: Int,
    ): NavDirections = NavGraphDirections.Companion.basketProductQuantitySheetAction(shoppingCartItemIdentifier, currentQuantity, maxQuantity)

    public fun actionGlobalVideoCardFragment(): NavDirections = NavGraphDirections.Companion.actionGlobalVideoCardFragment()

    /**
     * Every parameter has a default. Nothing here prevents isFromReviewedReviewsPage and
     * isFromUnreviewedReviewsPage from both being true, and such a combination is forwarded as
     * given.
     */
    public fun actionGlobalOrderCommentFragment(
        oid: String = "",
        cid: String = "",
        isFromDeeplink: Boolean = false,
        reviewId: String = "",
        isFromReviewedReviewsPage: Boolean = false,
        isFromUnreviewedReviewsPage: Boolean = false,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalOrderCommentFragment(oid, cid, isFromDeeplink, reviewId, isFromReviewedReviewsPage,
        isFromUnreviewedReviewsPage)

    /**
     * Takes no arguments and forwards nothing besides the action.
     */
    public fun actionGlobalOxxoTicketFragment(): NavDirections = NavGraphDirections.Companion.actionGlobalOxxoTicketFragment()

    public fun actionGlobalReminderPastOrdersFragment(): NavDirections =
        NavGraphDirections.Companion.actionGlobalReminderPastOrdersFragment()

    /**
     * orderId defaults to 0, showBilling defaults to true and the other three default to null. A
     * bare call forwards (null, null, 0, true, null).
     */
    public fun actionGlobalPaymentFragment(
        orderToken: String? = null,
        customerToken: String? = null,
        orderId: Int = 0,
        showBilling: Boolean = true,
        paymentType: PaymentTypeItem? = null,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalPaymentFragment(orderToken, customerToken, orderId, showBilling, paymentType)

    /**
     * All seven parameters have defaults. campaignId defaults to -1, while activityId and deepLink
     * default to "" and the other String? parameters to null.
     */
    public fun actionGlobalSearchFragmentToProductListFragment(
        activityId: String = "",
        link: String? = null,
        querystring: String? = null,
        deepLink: String = "",
        searchKeyword: String? = null,
        listType: String? = null,
        campaignId: Int = -1,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalSearchFragmentToProductListFragment(activityId, link, querystring, deepLink, searchKeyword, listType,
        campaignId)

    /**
     * searchKeyword defaults to null, so the search destination can open without a preset query.
     */
    public fun actionGlobalSearchFragment(searchKeyword: String? = null): NavDirections =
        NavGraphDirections.Companion.actionGlobalSearchFragment(searchKeyword)

    public fun actionGlobalBankRouting(credit: Credit): NavDirections =
        NavGraphDirections.Companion.actionGlobalBankRouting(credit)

    /**
     * Both card arguments are nullable, but neither has a default. Each caller passes both,
     * usually with one of them null, and this function accepts even two nulls or two values.
     */
    public fun actionGlobalSaveCardInfoFragment(registerCard: RegisterCard?,
        registerCardForAddBalance: RegisterCardAfterAddBalance?): NavDirections =
        NavGraphDirections.Companion.actionGlobalSaveCardInfoFragment(registerCard, registerCardForAddBalance)

    /**
     * link and title both default to null, so a bare call forwards (null, null).
     */
    public fun actionGlobalCargoTrackWebViewFragment(link: String? = null, title: String? = null):
        NavDirections = NavGraphDirections.Companion.actionGlobalCargoTrackWebViewFragment(link, title)

    /**
     * oid defaults to null and is forwarded as the single argument.
     */
    public fun actionGlobalValleTix(oid: String? = null): NavDirections =
        NavGraphDirections.Companion.actionGlobalValleTix(oid)

    /**
     * specs is required and is forwarded as the same array reference.
     */
    public fun actionGlobalFullSpecSheet(specs: Array<TechnicalModel>): NavDirections =
        NavGraphDirections.Companion.actionGlobalFullSpecSheet(specs)

    /**
     * All eight parameters have defaults. A bare call forwards five nulls, then 0, false, false,
     * so a caller has to set at least one of content or contentLink for the sheet to receive
     * anything to show.
     */
    public fun actionHtmlSheet(
        content: String? = null,
        title: String? = null,
        contentLink: String? = null,
        directionLink: String? = null,
        buttonText: String? = null,
        type: Int = 0,
        allowDeepLink: Boolean = false,
        isFullScreen: Boolean = false,
    ): NavDirections = NavGraphDirections.Companion.actionHtmlSheet(content, title, contentLink, directionLink, buttonText, type,
        allowDeepLink, isFullScreen)

    /**
     * coupons is required, and an empty array is forwarded like any other.
     */
    public fun actionGlobalAppliedCoupon(coupons: Array<CouponModel>): NavDirections =
        NavGraphDirections.Companion.actionGlobalAppliedCoupon(coupons)

    public fun actionGlobalSupportDetailFragment(subject: Subject): NavDirections =
        NavGraphDirections.Companion.actionGlobalSupportDetailFragment(subject)

    /**
     * queries and collectionGUID default to null independently, and isFromDeepLink defaults to
     * false.
     */
    public fun actionGlobalCollectionDetailFragment(
        queries: String? = null,
        collectionGUID: String? = null,
        isFromDeepLink: Boolean = false,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalCollectionDetailFragment(queries, collectionGUID, isFromDeepLink)

    public fun actionGlobalDiscountSheet(): NavDirections = NavGraphDirections.Companion.actionGlobalDiscountSheet()

    /**
     * Both arguments are required and non-null, so infoText cannot be omitted even when credit
     * alone would do.
     */
    public fun actionGlobalCreditDetailFragment(infoText: String, credit: Credit):
        NavDirections = NavGraphDirections.Companion.actionGlobalCreditDetailFragment(infoText, credit)

    /**
     * link defaults to null.
     */
    public fun actionGlobalContentFragment(link: String? = null): NavDirections =
        NavGraphDirections.Companion.actionGlobalContentFragment(link)

    public fun actionGlobalAdditionalProductSheet(product: AdditionalProductModel): NavDirections =
        NavGraphDirections.Companion.actionGlobalAdditionalProductSheet(product)

    public fun actionGlobalCitySearchFragment(): NavDirections = NavGraphDirections.Companion.actionGlobalCitySearchFragment()

    /**
     * type is required. Its ContentTemplateType value chooses nothing here and is forwarded
     * unchanged.
     */
    public fun actionGlobalContentTemplateSheet(type: ContentTemplateType): NavDirections =
        NavGraphDirections.Companion.actionGlobalContentTemplateSheet(type)

    /**
     * email defaults to null, so the screen can be opened with or without a prefilled address.
     */
    public fun actionGlobalForgotPasswordFragment(email: String? = null): NavDirections =
        NavGraphDirections.Companion.actionGlobalForgotPasswordFragment(email)

    /**
     * token and email default to null, and isFromDeeplink defaults to false. Nothing here requires
     * a token when isFromDeeplink is true.
     */
    public fun actionGlobalChangePassword(
        token: String? = null,
        isFromDeeplink: Boolean = false,
        email: String? = null,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalChangePassword(token, isFromDeeplink, email)

    /**
     * Both character limits are Int and positional, and they are not compared. Passing the minimum
     * in the maximum slot compiles and forwards the values swapped.
     */
    public fun actionGlobalCommentSearchFragment(
        productId: Int,
        maxSearchCharacterCount: Int,
        minSearchCharacterCount: Int,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalCommentSearchFragment(productId, maxSearchCharacterCount, minSearchCharacterCount)

    /**
     * The first nine parameters are required, including review, which is nullable but must be
     * passed, and askBtnDirection. productId, productGroupId and askButtonText each default to -1,
     * while isActive defaults to true and showAsk to false.
     */
    public fun actionGlobalCommentListFragment(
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
        askButtonText: Int = -1,
    ): NavDirections = NavGraphDirections.Companion.actionGlobalCommentListFragment(productImage, productName, productCode, productCategory,
        deliveryText, buttonText, review, price, askBtnDirection, productId, productGroupId,
        dateBasedDiscount, isActive, showAsk, askButtonText)

    /**
     * data is required and forwarded as the single argument.
     */
    public fun actionGlobalNextUnreviewedSheet(data: NextUnreviewedData): NavDirections =
        NavGraphDirections.Companion.actionGlobalNextUnreviewedSheet(data)

    /**
     * Both String? parameters default to null and are forwarded by position, just as in
     * actionGlobalOrderSurveyFragment.
     */
    public fun actionGlobalImageConfirmationFragment(p1: String? = null, p2: String? =
        null): NavDirections = NavGraphDirections.Companion.actionGlobalImageConfirmationFragment(p1, p2)

    public fun actionGlobalGiftDiaryFlowSheet(params: GiftDiaryFlowParams): NavDirections =
        NavGraphDirections.Companion.actionGlobalGiftDiaryFlowSheet(params)

    /**
     * productId is required and has no default.
     */
    public fun actionGlobalCytaLiaFragment(productId: Int): NavDirections =
        NavGraphDirections.Companion.actionGlobalCytaLiaFragment(productId)

    /**
     * filter is the CachedFilter type nested in GarvaDexPagerViewModel. It defaults to null when
     * no cached filter exists.
     */
    public fun actionGlobalGarvaDexPagerFragment(filter: GarvaDexPagerViewModel.CachedFilter? =
        null): NavDirections = NavGraphDirections.Companion.actionGlobalGarvaDexPagerFragment(filter)

    public fun actionGlobalChangeEndPoint(): NavDirections = NavGraphDirections.Companion.actionGlobalChangeEndPoint()

    /**
     * This function has no Global prefix in its name, but it still forwards to the same-named
     * NavGraphDirections function.
     */
    public fun actionRemovedProductsSheet(modal: ProductsSheetModel): NavDirections =
        NavGraphDirections.Companion.actionRemovedProductsSheet(modal)

    public fun actionGlobalCardMessageWithoutLogoInfoSheet(payload: CardMessageToggle):
        NavDirections = NavGraphDirections.Companion.actionGlobalCardMessageWithoutLogoInfoSheet(payload)

    /**
     * imageUrls is required, and title defaults to null. An empty imageUrls array is forwarded as
     * given.
     */
    public fun actionGlobalImageSliderSheet(imageUrls: Array<String>, title: String? = null):
        NavDirections = NavGraphDirections.Companion.actionGlobalImageSliderSheet(imageUrls, title)

    public fun actionGlobalCampaignDetail(promotion: Promotion): NavDirections =
        NavGraphDirections.Companion.actionGlobalCampaignDetail(promotion)

    public fun actionGlobalCardMessageSheet(param: CardMessageSheetParams): NavDirections =
        NavGraphDirections.Companion.actionGlobalCardMessageSheet(param)

    /**
     * desc is required, non-null text.
     */
    public fun actionGlobalCreditCartExpirationVerificationSheet(desc: String): NavDirections =
        NavGraphDirections.Companion.actionGlobalCreditCartExpirationVerificationSheet(desc)

    /**
     * orderTrack and receiver default to null independently, so the sheet can receive either one,
     * both or neither.
     */
    public fun actionGlobalWhereToGoSheet(orderTrack: OrderTrackArg? = null, receiver:
        Receiver? = null): NavDirections = NavGraphDirections.Companion.actionGlobalWhereToGoSheet(orderTrack, receiver)

    public fun actionGlobalAccountInfoFragment(): NavDirections = NavGraphDirections.Companion.actionGlobalAccountInfoFragment()

    /**
     * filters is forwarded as the array reference the caller passes.
     */
    public fun actionGlobalCytaLiaFilterFragment(filters: Array<FilterItem>): NavDirections =
        NavGraphDirections.Companion.actionGlobalCytaLiaFilterFragment(filters)

    /**
     * The array of OrderCustomizeProduct is required and is forwarded as given, whether empty or
     * not.
     */
    public fun actionGlobalTorviTraPreviewFragment(orderCustomizeProduct: Array<OrderCustomizeProduct>):
        NavDirections = NavGraphDirections.Companion.actionGlobalTorviTraPreviewFragment(orderCustomizeProduct)
  }
}
