/*
 * Collects the navigation actions that can be started from the product detail screen into one
 * static entry point. Each function returns an androidx NavDirections, imported here under the
 * alias ContactDirection. Every function is a single-expression call that passes its parameters
 * unchanged, in declared order, to a NavActions function of matching name, so the destination and
 * how the arguments are packed are decided there. Callers build a direction from the companion
 * object and give it to a NavController. Nothing is stored between calls and no call depends on
 * another having run first.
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
import androidx.navigation.NavDirections as ContactDirection
import unnamed.NavActions

/**
 * The private constructor means this type cannot be instantiated; only its companion functions can
 * be used.
 */
class ProductDetailFragmentDirections private constructor() {
    /**
     * Callers reach these functions through the class name, as
     * ProductDetailFragmentDirections.actionGlobalBasketFragment(), with no instance.
     */
    companion object {
        /**
         * Only nextDirection is required. Kotlin fills in the declared defaults before NavActions
         * is called, so NavActions' own defaults never apply. For example,
         * actionProductDetail2(next) forwards adsModel null, sourceType "None", query null,
         * transitionName null, two empty bundle links, webLink "" and clickAddToBasket false. Note
         * that webLink is nullable but defaults to an empty string, so null reaches NavActions
         * only when a caller passes it explicitly.
         */
        fun actionProductDetail2(nextDirection: ProductDetailNextDirection, adsModel: AdsModel? = null, sourceType: String = "None", query: String? = null, transitionName: String? = null, bundleLink: String = "", bundleDeepLink: String = "", webLink: String? = "", clickAddToBasket: Boolean = false, argProductVariantCode: String = ""): ContactDirection = NavActions.productDetail2(nextDirection, adsModel, sourceType, query, transitionName, bundleLink, bundleDeepLink, webLink, clickAddToBasket, argProductVariantCode)

        /**
         * Takes no arguments, so the direction carries only the destination that NavActions picks.
         */
        fun actionGlobalAccountInfoFragment(): ContactDirection = NavActions.accountInfoFragment()

        /**
         * A null address is the default and is forwarded as null; this wrapper adds no check.
         */
        fun actionGlobalAddressDetailFragment(address: Address? = null): ContactDirection = NavActions.addressDetailFragment(address)

        /**
         * orderId defaults to -1 and is forwarded unchanged; the wrapper does not validate it.
         * Five of these parameters are Strings and one is a Boolean, so positional calls can
         * silently swap values; named arguments such as actionGlobalAuth(email = e, orderId = id)
         * keep them apart. direction is passed through as given, and is null unless the caller
         * supplies one.
         */
        fun actionGlobalAuth(transitionName: String = "", email: String = "", orderId: Int = -1, senderName: String = "", processName: String = "", isStartWithRegister: Boolean = false, deepLink: String = "", direction: NavDirectionParcelize? = null, requiredLoginText: String = ""): ContactDirection = NavActions.auth(transitionName, email, orderId, senderName, processName, isStartWithRegister, deepLink, direction, requiredLoginText)

        /**
         * credit is non-null, so the compiler rejects a call without a Credit value.
         */
        fun actionGlobalBankRouting(credit: Credit): ContactDirection = NavActions.bankRouting(credit)

        fun actionGlobalCardEditFragment(cardModel: SavedCreditCard): ContactDirection = NavActions.cardEditFragment(cardModel)

        /**
         * token and email both default to null and isFromDeeplink to false, so a call with no
         * arguments is valid.
         */
        fun actionGlobalChangePassword(token: String? = null, isFromDeeplink: Boolean = false, email: String? = null): ContactDirection = NavActions.changePassword(token, isFromDeeplink, email)

        /**
         * queries and collectionGUID are both nullable Strings and sit next to each other, so
         * their order matters in positional calls.
         */
        fun actionGlobalCollectionDetailFragment(queries: String? = null, collectionGUID: String? = null, isFromDeepLink: Boolean = false): ContactDirection = NavActions.collectionDetailFragment(queries, collectionGUID, isFromDeepLink)

        fun actionGlobalCollectionDetailFragmentWithoutNavBar(): ContactDirection = NavActions.collectionDetailFragmentWithoutNavBar()

        fun actionGlobalTormeMexFragment(): ContactDirection = NavActions.tormeMexFragment()

        fun actionGlobalContentFragment(link: String? = null): ContactDirection = NavActions.contentFragment(link)

        fun actionGlobalContentTemplateSheet(type: ContentTemplateType): ContactDirection = NavActions.contentTemplateSheet(type)

        /**
         * categoryId has no default; any Int, including zero or a negative value, is forwarded as
         * given.
         */
        fun actionGlobalCouponsFragment(categoryId: Int): ContactDirection = NavActions.couponsFragment(categoryId)

        /**
         * The array is handed to NavActions as the same object; it is not wrapped or checked for
         * emptiness here.
         */
        fun actionGlobalCouponsTermsOfUseSheet(content: Array<String>): ContactDirection = NavActions.couponsTermsOfUseSheet(content)

        fun actionGlobalCreditCartExpirationVerificationSheet(desc: String): ContactDirection = NavActions.creditCartExpirationVerificationSheet(desc)

        /**
         * infoText comes before credit, and both are required.
         */
        fun actionGlobalCreditDetailFragment(infoText: String, credit: Credit): ContactDirection = NavActions.creditDetailFragment(infoText, credit)

        fun actionGlobalForgotPasswordFragment(email: String? = null): ContactDirection = NavActions.forgotPasswordFragment(email)

        /**
         * url defaults to an empty string, not null, and playWhenReady defaults to false.
         */
        fun actionGlobalFullScreenVideoPlayerFragment(url: String = "", playWhenReady: Boolean = false): ContactDirection = NavActions.fullScreenVideoPlayerFragment(url, playWhenReady)

        fun actionGlobalFullSpecSheet(specs: Array<TechnicalModel>): ContactDirection = NavActions.fullSpecSheet(specs)

        fun actionGlobalFullTextSheet(data: TextSheetArgs): ContactDirection = NavActions.fullTextSheet(data)

        fun actionGlobalGiftDiaryFlowSheet(params: GiftDiaryFlowParams): ContactDirection = NavActions.giftDiaryFlowSheet(params)

        /**
         * The filter type is nested inside the pager's view model; null is the default and is
         * forwarded as null.
         */
        fun actionGlobalGarvaDexPagerFragment(filter: GarvaDexPagerViewModel.CachedFilter? = null): ContactDirection = NavActions.garvaDexPagerFragment(filter)

        fun actionGlobalValleTix(oid: String? = null): ContactDirection = NavActions.valleTix(oid)

        /**
         * p1 and p2 are both nullable Strings that default to null, so a positional call that
         * swaps them still compiles.
         */
        fun actionGlobalImageConfirmationFragment(p1: String? = null, p2: String? = null): ContactDirection = NavActions.imageConfirmationFragment(p1, p2)

        fun actionGlobalImagePickerBottomDialog(): ContactDirection = NavActions.imagePickerBottomDialog()

        fun actionGlobalBeltaNiaSheet(reject: ImageConfirmationReject): ContactDirection = NavActions.beltaNiaSheet(reject)

        /**
         * imageUrls is required, while title may be left out and then arrives as null.
         */
        fun actionGlobalImageSliderSheet(imageUrls: Array<String>, title: String? = null): ContactDirection = NavActions.imageSliderSheet(imageUrls, title)

        /**
         * fromPayment defaults to false, so only callers on the payment path need to set it.
         */
        fun actionGlobalInvoiceEditFragment2(invoice: InvoiceInfoRequest, fromPayment: Boolean = false): ContactDirection = NavActions.invoiceEditFragment2(invoice, fromPayment)

        /**
         * tab defaults to 0; this wrapper does not check it against the number of tabs.
         */
        fun actionGlobalMessagesPagerFragment(tab: Int = 0): ContactDirection = NavActions.messagesPagerFragment(tab)

        fun actionGlobalNextUnreviewedSheet(data: NextUnreviewedData): ContactDirection = NavActions.nextUnreviewedSheet(data)

        /**
         * Three String ids default to empty strings and three flags default to false. Because
         * several parameters share a type, named arguments avoid mixing up oid with cid or one
         * flag with another.
         */
        fun actionGlobalOrderCommentFragment(oid: String = "", cid: String = "", isFromDeeplink: Boolean = false, reviewId: String = "", isFromReviewedReviewsPage: Boolean = false, isFromUnreviewedReviewsPage: Boolean = false): ContactDirection = NavActions.orderCommentFragment(oid, cid, isFromDeeplink, reviewId, isFromReviewedReviewsPage, isFromUnreviewedReviewsPage)

        /**
         * Both arguments are optional and default to null, so this wrapper does not require either
         * an order id or a guest response.
         */
        fun actionGlobalOrderDetailFragment2(orderid: String? = null, guestOrderResponse: GuestOrderResponse? = null): ContactDirection = NavActions.orderDetailFragment2(orderid, guestOrderResponse)

        fun actionGlobalOrderSummarySheet(data: PopUpModal): ContactDirection = NavActions.orderSummarySheet(data)

        /**
         * This has the same parameter shape as actionGlobalImageConfirmationFragment but routes to
         * a different NavActions function.
         */
        fun actionGlobalOrderSurveyFragment(p1: String? = null, p2: String? = null): ContactDirection = NavActions.orderSurveyFragment(p1, p2)

        fun actionGlobalOrderUpdateFragment(params: OrderUpdateFragmentParams): ContactDirection = NavActions.orderUpdateFragment(params)

        fun actionGlobalOrderVerification(orderVerification: OrderVerification): ContactDirection = NavActions.orderVerification(orderVerification)

        /**
         * type defaults to 0 and is forwarded without a range check.
         */
        fun actionGlobalOrdersFilterSheet(type: Int = 0): ContactDirection = NavActions.ordersFilterSheet(type)

        fun actionGlobalOxxoTicketFragment(): ContactDirection = NavActions.oxxoTicketFragment()

        /**
         * orderId defaults to 0 here, whereas actionGlobalAuth uses -1 for its orderId, so the two
         * defaults differ. showBilling defaults to true, and paymentType and both tokens default
         * to null.
         */
        fun actionGlobalPaymentFragment(orderToken: String? = null, customerToken: String? = null, orderId: Int = 0, showBilling: Boolean = true, paymentType: PaymentTypeItem? = null): ContactDirection = NavActions.paymentFragment(orderToken, customerToken, orderId, showBilling, paymentType)

        fun actionGlobalProductDetailCampaignsSheet(conditionalResponse: ConditionalDiscountsResponse): ContactDirection = NavActions.productDetailCampaignsSheet(conditionalResponse)

        /**
         * position has no default and is not checked against the slider size; for example, a
         * three-item array with position 5 is forwarded as given.
         */
        fun actionGlobalSyriNo(slider: Array<SliderAdapterView>, position: Int): ContactDirection = NavActions.syriNo(slider, position)

        /**
         * This has the same signature as actionGlobalSyriNo but is a separate
         * NavActions route. Choosing one over the other changes the destination, not the
         * arguments.
         */
        fun actionGlobalSyriNoFragment(slider: Array<SliderAdapterView>, position: Int): ContactDirection = NavActions.syriNoFragment(slider, position)

        /**
         * productId is required, while isActive and showAddToCart both default to true and
         * buttonText to an empty string.
         */
        fun actionGlobalProductQuestionsAndAnswers(productId: Int, buttonText: String = "", isActive: Boolean = true, showAddToCart: Boolean = true): ContactDirection = NavActions.productQuestionsAndAnswers(productId, buttonText, isActive, showAddToCart)

        /**
         * The default is the four-letter text "null", not a null reference, so omitting type
         * forwards that string.
         */
        fun actionGlobalReadyUseCardMessagesSheet(type: String? = "null"): ContactDirection = NavActions.readyUseCardMessagesSheet(type)

        /**
         * isUpdate and isFromOrder both default to false and reminder to null.
         */
        fun actionGlobalReminderDetailFragment(isUpdate: Boolean = false, reminder: ReminderModel? = null, isFromOrder: Boolean = false): ContactDirection = NavActions.reminderDetailFragment(isUpdate, reminder, isFromOrder)

        /**
         * month and day default to 0 and are forwarded without validation, so a pair such as 13
         * and 40 reaches NavActions unchanged.
         */
        fun actionGlobalReminderMonthDaySheet(month: Int = 0, day: Int = 0): ContactDirection = NavActions.reminderMonthDaySheet(month, day)

        fun actionGlobalReminderPastOrdersFragment(): ContactDirection = NavActions.reminderPastOrdersFragment()

        /**
         * Only subTitle is required; orderProductToken defaults to null and canAdd to false.
         */
        fun actionGlobalReminderProductsSheet(subTitle: String, orderProductToken: String? = null, canAdd: Boolean = false): ContactDirection = NavActions.reminderProductsSheet(subTitle, orderProductToken, canAdd)

        fun actionGlobalSafetyInfoSheet(productId: Int): ContactDirection = NavActions.safetyInfoSheet(productId)

        /**
         * Both parameters are nullable but have no defaults, so every caller must pass both
         * explicitly, even when one of them is null.
         */
        fun actionGlobalSaveCardInfoFragment(registerCard: RegisterCard?, registerCardForAddBalance: RegisterCardAfterAddBalance?): ContactDirection = NavActions.saveCardInfoFragment(registerCard, registerCardForAddBalance)

        fun actionGlobalSearchFragment(searchKeyword: String? = null): ContactDirection = NavActions.searchFragment(searchKeyword)

        /**
         * activityId and deepLink default to empty strings, the other Strings default to null, and
         * campaignId defaults to -1.
         */
        fun actionGlobalSearchFragmentToProductListFragment(activityId: String = "", link: String? = null, querystring: String? = null, deepLink: String = "", searchKeyword: String? = null, listType: String? = null, campaignId: Int = -1): ContactDirection = NavActions.searchFragmentToProductListFragment(activityId, link, querystring, deepLink, searchKeyword, listType, campaignId)

        fun actionGlobalSenderInfoFragment(fragmentArgs: SenderInfoArguments): ContactDirection = NavActions.senderInfoFragment(fragmentArgs)

        /**
         * Thirteen parameters have no default, and only isLegalPermissionRequired is optional.
         * adsModel is nullable yet still has to be passed, null included. With this many Strings
         * in a row, such as productCode, variantCode, link and webLink, named arguments are the
         * practical way to avoid swaps.
         */
        fun actionGlobalSimilarProductsSheet(productId: Int, productCode: String, variantCode: String, productName: String, productImage: String, productGroupId: Int, productECommerceCategoryName: String, productCurrencyCode: String, productTotalPrice: Float, link: String, webLink: String, sourceType: String, adsModel: AdsModel?, isLegalPermissionRequired: Boolean = false): ContactDirection = NavActions.similarProductsSheet(productId, productCode, variantCode, productName, productImage, productGroupId, productECommerceCategoryName, productCurrencyCode, productTotalPrice, link, webLink, sourceType, adsModel, isLegalPermissionRequired)

        fun actionGlobalSupportDetailFragment(subject: Subject): ContactDirection = NavActions.supportDetailFragment(subject)

        fun actionGlobalSupportFragment(initForContact: Boolean = false): ContactDirection = NavActions.supportFragment(initForContact)

        /**
         * isHalfOrder defaults to true, so callers must pass false explicitly to change it.
         */
        fun actionGlobalThanksFragment(orderToken: String, paymentTypeId: Int, isHalfOrder: Boolean = true): ContactDirection = NavActions.thanksFragment(orderToken, paymentTypeId, isHalfOrder)

        /**
         * All four arguments are required, and contentType is a plain Int with no check here.
         */
        fun actionGlobalThreeDsSheet(title: String, content: String, contentType: Int, check: CheckPaymentRequest): ContactDirection = NavActions.threeDsSheet(title, content, contentType, check)

        fun actionGlobalUserInfoFragment(): ContactDirection = NavActions.userInfoFragment()

        fun actionGlobalVideoCardFragment(): ContactDirection = NavActions.videoCardFragment()

        /**
         * walletResponse defaults to null and fromWallet to false.
         */
        fun actionGlobalWalletCreateFragment(walletResponse: WalletResponse? = null, fromWallet: Boolean = false): ContactDirection = NavActions.walletCreateFragment(walletResponse, fromWallet)

        fun actionGlobalWalletCreateVerifyFragment(walletCreateResponse: WalletCreateResponse): ContactDirection = NavActions.walletCreateVerifyFragment(walletCreateResponse)

        /**
         * wallet defaults to null.
         */
        fun actionGlobalWalletFragment(wallet: WalletResponse? = null): ContactDirection = NavActions.walletFragment(wallet)

        /**
         * smsVerification is required and non-null.
         */
        fun actionGlobalWalletPaySmsVerifyFragment(smsVerification: SmsVerification): ContactDirection = NavActions.walletPaySmsVerifyFragment(smsVerification)

        fun actionGlobalWalletSummarySheet(): ContactDirection = NavActions.walletSummarySheet()

        /**
         * Both arguments default to null, so the sheet can be requested with neither an order
         * track nor a receiver.
         */
        fun actionGlobalWhereToGoSheet(orderTrack: OrderTrackArg? = null, receiver: Receiver? = null): ContactDirection = NavActions.whereToGoSheet(orderTrack, receiver)

        fun actionGlobalCollectionAddNewProductSheet(collectionGUID: String? = null): ContactDirection = NavActions.collectionAddNewProductSheet(collectionGUID)

        /**
         * fromEventPage defaults to WishlistCollectionEventPage.Deeplink and productId to -1.
         * isCanOpenCollectionAddNewProduct defaults to true.
         */
        fun actionGlobalCollectionCreateOrUpdateSheet(collectionGUID: String? = null, collectionName: String? = null, isCanOpenCollectionAddNewProduct: Boolean = true, fromEventPage: WishlistCollectionEventPage = WishlistCollectionEventPage.Deeplink, productId: Int = -1): ContactDirection = NavActions.collectionCreateOrUpdateSheet(collectionGUID, collectionName, isCanOpenCollectionAddNewProduct, fromEventPage, productId)

        /**
         * Unlike actionGlobalCollectionCreateOrUpdateSheet, fromEventPage has no default here, so
         * callers must name the source page.
         */
        fun actionGlobalCollectionUpdateProductSheet(productId: Int, fromEventPage: WishlistCollectionEventPage, isFromFavorite: Boolean = false): ContactDirection = NavActions.collectionUpdateProductSheet(productId, fromEventPage, isFromFavorite)

        fun actionGlobalCardMessageSheet(param: CardMessageSheetParams): ContactDirection = NavActions.cardMessageSheet(param)

        /**
         * This name has no Global prefix, unlike most of its neighbours, but it forwards the same
         * way.
         */
        fun actionRemovedProductsSheet(modal: ProductsSheetModel): ContactDirection = NavActions.removedProductsSheet(modal)

        /**
         * The coupon array is required and is forwarded whether or not it is empty.
         */
        fun actionGlobalAppliedCoupon(coupons: Array<CouponModel>): ContactDirection = NavActions.appliedCoupon(coupons)

        fun actionGlobalAdditionalProductSheet(product: AdditionalProductModel): ContactDirection = NavActions.additionalProductSheet(product)

        fun actionGlobalAdditionalProductsSheet(products: AdditionalProductsModel): ContactDirection = NavActions.additionalProductsSheet(products)

        /**
         * Takes an array of customized products, which is forwarded unchanged.
         */
        fun actionGlobalTorviTraPreviewFragment(orderCustomizeProduct: Array<OrderCustomizeProduct>): ContactDirection = NavActions.torviTraPreviewFragment(orderCustomizeProduct)

        fun actionGlobalCalendarSheet(): ContactDirection = NavActions.calendarSheet()

        fun actionGlobalDiscountSheet(): ContactDirection = NavActions.discountSheet()

        fun actionGlobalCampaignDetail(promotion: Promotion): ContactDirection = NavActions.campaignDetail(promotion)

        /**
         * selectedAddressId defaults to -1 and is not checked against the ids in addresses.
         */
        fun actionGlobalAddressSelectSheet(addresses: Array<Address>, selectedAddressId: Int = -1): ContactDirection = NavActions.addressSelectSheet(addresses, selectedAddressId)

        /**
         * title is an Int rather than text, and the three optional arguments default to null.
         */
        fun actionGlobalOrderDetail2AdditionalSheet(title: Int, extraItemList: Array<ExtraItem>? = null, personalize: Personalize? = null, buttonList: Array<ButtonAttributes>? = null): ContactDirection = NavActions.orderDetail2AdditionalSheet(title, extraItemList, personalize, buttonList)

        fun actionGlobalCardSaveSheet(): ContactDirection = NavActions.cardSaveSheet()

        fun actionGlobalCardMessageWithoutLogoInfoSheet(payload: CardMessageToggle): ContactDirection = NavActions.cardMessageWithoutLogoInfoSheet(payload)

        /**
         * payload is required and non-null.
         */
        fun actionGlobalCancellationRefundFragment(payload: CancellationRefundArgs): ContactDirection = NavActions.cancellationRefundFragment(payload)

        fun actionGlobalChangeEndPoint(): ContactDirection = NavActions.changeEndPoint()

        /**
         * Both tokens default to the text "null", not to a null reference, so omitting them
         * forwards that string to NavActions.
         */
        fun actionGlobalContractSheet(type: ContractType, orderToken: String? = "null", orderProductToken: String? = "null"): ContactDirection = NavActions.contractSheet(type, orderToken, orderProductToken)

        fun actionGlobalCargoTrackWebViewFragment(link: String? = null, title: String? = null): ContactDirection = NavActions.cargoTrackWebViewFragment(link, title)

        /**
         * filters is required; an empty array is forwarded as is.
         */
        fun actionGlobalCytaLiaFilterFragment(filters: Array<FilterItem>): ContactDirection = NavActions.cytaLiaFilterFragment(filters)

        fun actionGlobalCategoriesFragment(): ContactDirection = NavActions.categoriesFragment()

        fun actionGlobalCollectionFragmentWithoutNavBar(): ContactDirection = NavActions.collectionFragmentWithoutNavBar()

        /**
         * link and trackingToken are nullable but have no defaults, so callers pass both
         * explicitly; sourceType defaults to 0.
         */
        fun actionGlobalDalveVoFragment(link: String?, trackingToken: String?, sourceType: Int = 0): ContactDirection = NavActions.dalveVoFragment(link, trackingToken, sourceType)

        /**
         * All eight parameters have defaults, so actionHtmlSheet() forwards five nulls, type 0 and
         * two false flags.
         */
        fun actionHtmlSheet(content: String? = null, title: String? = null, contentLink: String? = null, directionLink: String? = null, buttonText: String? = null, type: Int = 0, allowDeepLink: Boolean = false, isFullScreen: Boolean = false): ContactDirection = NavActions.htmlSheet(content, title, contentLink, directionLink, buttonText, type, allowDeepLink, isFullScreen)

        /**
         * productId is required and forwarded without a range check.
         */
        fun actionGlobalCytaLiaFragment(productId: Int): ContactDirection = NavActions.cytaLiaFragment(productId)

        /**
         * The first nine parameters are required, including review, which is nullable yet has no
         * default. askBtnDirection is a non-null NavDirectionParcelize passed through unchanged.
         * productId, productGroupId and askButtonText default to -1, isActive to true and showAsk
         * to false.
         */
        fun actionGlobalCommentListFragment(productImage: String, productName: String, productCode: String, productCategory: String, deliveryText: String, buttonText: String, review: ReviewSummaryModel?, price: PriceViewModel, askBtnDirection: NavDirectionParcelize, productId: Int = -1, productGroupId: Int = -1, dateBasedDiscount: DateBasedDiscount? = null, isActive: Boolean = true, showAsk: Boolean = false, askButtonText: Int = -1): ContactDirection = NavActions.commentListFragment(productImage, productName, productCode, productCategory, deliveryText, buttonText, review, price, askBtnDirection, productId, productGroupId, dateBasedDiscount, isActive, showAsk, askButtonText)

        /**
         * pos defaults to 0 and is not checked against imageList, so an empty list with pos 0 is
         * still forwarded.
         */
        fun actionGlobalCommentImagePreviewFragment(imageList: Array<String>, pos: Int = 0, reviewsModel: ReviewsModel? = null, title: String? = null): ContactDirection = NavActions.commentImagePreviewFragment(imageList, pos, reviewsModel, title)

        fun actionGlobalCitySearchFragment(): ContactDirection = NavActions.citySearchFragment()

        /**
         * The maximum comes before the minimum, and both are Ints, so a positional swap compiles.
         * For example, commentSearchFragment(id, 100, 3) gives a max of 100 and a min of 3, and
         * the wrapper never compares the two.
         */
        fun actionGlobalCommentSearchFragment(productId: Int, maxSearchCharacterCount: Int, minSearchCharacterCount: Int): ContactDirection = NavActions.commentSearchFragment(productId, maxSearchCharacterCount, minSearchCharacterCount)

        /**
         * Both flags default to false.
         */
        fun actionGlobalCitySearchSheet(selectionRequired: Boolean = false, autoTriggered: Boolean = false): ContactDirection = NavActions.citySearchSheet(selectionRequired, autoTriggered)

        /**
         * Takes no arguments; NavActions alone decides the basket destination.
         */
        fun actionGlobalBasketFragment(): ContactDirection = NavActions.basketFragment()

        /**
         * This name uses an Action suffix instead of the action prefix. currentQuantity and
         * maxQuantity are not compared here, so values such as 5 and 3 are forwarded unchanged.
         */
        fun basketProductQuantitySheetAction(shoppingCartItemIdentifier: String, currentQuantity: Int, maxQuantity: Int): ContactDirection = NavActions.basketProductQuantitySheet(shoppingCartItemIdentifier, currentQuantity, maxQuantity)
    }
}
