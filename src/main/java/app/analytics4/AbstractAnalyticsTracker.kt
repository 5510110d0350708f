/*
 * Gives analytics trackers a shared base in which every open send method except
 * sendMarketAddToCartEvent has an empty body, so a subclass overrides only the events its backend
 * handles and ignores the rest. sendMarketAddToCartEvent is the only method that calls into the
 * others: it forwards to sendAddToCartEvent, so a subclass overriding only that method also
 * receives market add-to-cart calls. Two flags record whether the current flow started from a push
 * or a favorite push. Callers set them through the setters and read them through the getters, with
 * no locking. Two text helpers reduce labels to ASCII.
 */
package app.analytics4

import android.app.Activity
import android.os.Bundle
import com.rallemex.shared.managers.model.AnalyticsIvrPage
import com.seltavel.ani.Ani.SourceType
import app.model2.EntryModel
import app.model2.SeenProduct
import segment.ClickEntry
import segment.SegmentCategoryNavigationClicked
import segment.SegmentLoanOfferDetail
import segment.SegmentLoanOfferModel
import segment.SegmentLoanOfferRedirect
import segment.SegmentOrderCompletedModel
import com.seltavel.codex.models.SegmentPostSale
import segment.SegmentProductClicked
import segment.SegmentProductSearched
import segment.SegmentProductsFiltered
import segment.SegmentReviewModel
import segment.SegmentVouchersCollected
import com.seltavel.codex.models.SegmentVouchersViewed
import com.seltavel.codex.models.SegmentProductsViewed
import com.seltavel.codex.models.SegmentPromotionsViewed
import segment.SegmentModel
import java.text.Normalizer
import java.util.Locale

/**
 * The class declares no abstract members, so a subclass compiles without overriding anything and
 * any event it skips is dropped.
 */
public abstract class AbstractAnalyticsTracker {
    /**
     * Starts false and changes only through setFromPush; nothing in this class resets it after an
     * event is sent.
     */
    private var isFromPush = false

    /**
     * Independent of isFromPush: setting one flag never changes the other, so both may be true at
     * once.
     */
    private var isFromFavoritePush = false

    public fun isFromFavoritePush(): Boolean {
        return isFromFavoritePush
    }

    public fun isFromPush(): Boolean {
        return isFromPush
    }

    /**
     * The URL is nullable; overrides must handle null because the base passes no check on it.
     */
    public open fun sendCampaignData(url: String?) {}

    public open fun sendTrackReminder(
        id: Int,
        remaining: Int,
        flashItemId: Int?,
        pageType: String
    ) {
    }

    public open fun sendTrackReminderDelete(
        id: Int,
        remaining: Int,
        flashItemId: Int?
    ) {
    }

    /**
     * In Kotlin an override cannot redeclare default values, so overrides inherit these null
     * defaults and callers may omit the last three lists.
     */
    public open fun sendAdTransaction(productCodeList: List<String>, cartTotal: Int, entryList: List<EntryModel>?= null, tagIdList: List<Int>? = null, segmentIdList: List<Int>? = null) {
    }

    /**
     * Unlike sendAdTransaction, entryList and tagIds here have no defaults, so every caller must
     * pass both; only sourceType may be omitted and then arrives as SourceType.None.
     */
    public open fun sendAdProductSeen(productCode: String, sourceType: SourceType = SourceType.None, entryList: List<EntryModel>, tagIds: List<Int>) {
    }

    public open fun sendAdProductDetailSeen(seenProductList: List<SeenProduct>, sourceType: SourceType = SourceType.None, widgetName: String, tags: String?) {
    }

    public open fun sendVouchersViewedEvent(vouchersViewed: SegmentVouchersViewed) {
    }

    public open fun sendVoucherCollectedEvent(vouchersCollected: SegmentVouchersCollected) {
    }

    public open fun sendInAppAcquisition(
        productCodesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        orderNo: Int,
        totalPrice: Double,
        revenue: Double,
        currencyCode: String,
    ) {
    }

    public open fun sendMarketPurchase(
        orderId: String,
        productCodesList: List<String>,
        affiliateRevenue: Double,
        ecommTotalCurrencyCode: String,
        orderTotalValue: Double,
        orderNetValue: Double,
        totalCurrency: String,
        currencyCode: String,
        totalProductCount: Int,
        isItemNoIncluded: Boolean,
        campaignRate: Double,
    ) {
    }

    public open fun sendSubscriptionTransaction(
        orderId: String,
        subscribeProductCodeList: MutableList<String>,
        productEcommerceCategoriesList: MutableList<String>,
        totalProductCount: Int,
        orderValue: Double,
        orderTotalValue: Double,
        displayCurrencyCode: String,
    ) {

    }

    public open fun sendTransaction(
        orderId: String,
        productCodesList: List<String>,
        productNamesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        eventProductQuantity: Int,
        eventRevenue: Double,
        eventShippingValue: Double,
        currencyCode: String,
        eventTaxValue: Double,
        productGrossProfitList: ArrayList<Double>,
        productQuantitiesList: ArrayList<Int>,
        displayCurrencyCode: String,
        eventOrderTotalValue: Double,
        ecommTotalCurrencyCode: String,
        orderNetValue: Double,
        orderTotalValue: Double,
        paymentType: String,
        affStatus: String,
        revenue: Double,
        affiliateRevenue: Double?,
        campaignRate: Double?,
        productMarketingNetProfitList: List<Double>,
        isItemNoIncluded: Boolean,
    ) {
    }

    public open fun sendOrderCompleted(data: SegmentOrderCompletedModel) {

    }

    public open fun sendUserInfo(
        accountId: String,
        accountName: String,
        accountEmail: String,
        accountPhoneNumber: String?,
        gender: String?,
    ) {
    }

    public open fun sendEcommerceData(
        event: String,
        eventInfos: Array<Bundle>?,
        purchaseAmount: Double?,
        shippingAmount: String?,
    ) {
    }

    public open fun sendFirstOrder(
        orderId: String,
        productCodesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        totalItems: Double,
        totalPrice: Double,
        currencyCode: String,
        totalQuantity: Int,
        couponCode: Double,
        ecommTotalCurrencyCode: String,
        productNamesList: List<String>,
        productQuantitiesList: ArrayList<Int>,
        categoryIdDouble: Double,
        cmgmClaim: Double,
        affStatus: String
    ) {

    }

    public open fun sendFirstVarVarOrder(
        orderId: String,
        productCodesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        totalSales: Int,
        totalRevenue: Double,
        totalRevenueCur: Double,
        currencyCode: String,
    ) {

    }

    public open fun sendIvrClick(page: AnalyticsIvrPage) {
    }

    /**
     * The vararg arrives in an override as an Array<String>; a call with no arguments yields an
     * empty array, not null.
     */
    public open fun sendTrackUserProfileUpdated(vararg updatedFields: String) {
    }

    public open fun sendProductReturned(segmentPostSale: SegmentPostSale) {
    }

    public open fun sendCancelOrder(
        amountOfDaysAfterPurchase: String,
        branchId: String,
        categoryName: String,
        refundValue: Int,
        refundValueMobile: Double?,
        viabill: String?,
    ) {
    }

    public open fun sendProductCancelled(segmentPostSale: SegmentPostSale) {
    }

    public open fun sendRateOrder(
        amountOfDaysAfterPurchase: String,
        branchId: String,
        categoryName: String,
        rate: String,
        orderNumber: String,
    ) {
    }

    /**
     * Overloaded with the five-argument sendShareProduct below; the call resolves by argument
     * count, and overriding one overload leaves the other as a no-op.
     */
    public open fun sendShareProduct(
        productCode: String,
        branchId: String,
        productCategory: String,
    ) {
    }

    public open fun sendShareProduct(
        category: String,
        category0: String,
        productSubCategoryTwo: String?,
        productId: String,
        clickedFrom: String,
    ) {
    }

    public open fun sendProductClickAni(productCode: String, link: String, widgetName: String, index: Int, linkDestination: String?) {
    }

    public open fun sendProductAddToWish(
        productCode: String?,
        productCategory: String?,
        productSubCategory: String?,
        operatorName: String?,
        price: Double?,
    ) {
    }

    public open fun sendProductDetailTabClickEvent(category: String, sectionName: String) {

    }

    public open fun sendSimilarProductListView(
        itemOperator: String?,
        vouchersStatus: String?,
        itemBranch: String?,
        productCode: String?,
        soldNumberOnline: Double?,
    ) {
    }

    /**
     * Only productCode and type are required; omitted sourceType, entryList and tagIds arrive as
     * SourceType.None, null and null.
     */
    public open fun sendProductViewAni(productCode: String, type: Int, sourceType: SourceType = SourceType.None, entryList: List<EntryModel>?= null, tagIds: List<Int>? = null) {
    }

    /**
     * async defaults to false, so callers that omit it get the non-async path in any override that
     * reads it.
     */
    public open fun sendProductView(
        productCode: String?,
        productCategory: String?,
        productSubCategory: String?,
        operatorName: String?,
        amount: Double?,
        currency: String?,
        async: Boolean = false,
    ) {
    }

    public open fun sendProductClickedEvent(segmentProductClicked: SegmentProductClicked) {
    }

    public open fun sendProductListView(name: String?, products: Array<Bundle>?) {

    }

    public open fun sendAddToCartTestEvent() {
    }

    public open fun sendRemoteConfigEvent(key: String) {

    }

    public open fun sendLoanOfferListViewedEvent(data: SegmentLoanOfferModel) {
    }

    public open fun sendLoanOfferDetailViewedEvent(data: SegmentLoanOfferDetail) {
    }

    public open fun sendLoanOfferRedirectButtonClickedEvent(data: SegmentLoanOfferRedirect) {
    }

    public open fun sendAddToCartEvent(
        productCode: String?,
        productSubCategory: String?,
        productSubCategoryTwo: String?,
        productPrice: Double?,
        productMaliyet: Double?,
        currency: String?,
        totalProductCount: Int?,
    ) {
    }

    public open fun sendMarketAddToCartEvent(
        marketName: String?,
        product: String?,
        productCategoryOne: String?,
        productCategoryTwo: Double?,
        price: Double?,
        currency: String?,
        rate: Int?
    ) {
        // Arguments are forwarded by position, not by name. marketName becomes productCode,
        // product becomes productSubCategory, productCategoryOne becomes productSubCategoryTwo,
        // productCategoryTwo becomes productPrice, price becomes productMaliyet, and rate becomes
        // totalProductCount. Reordering either parameter list shifts what the override receives.
        sendAddToCartEvent(
            marketName,
            product,
            productCategoryOne,
            productCategoryTwo,
            price,
            currency,
            rate
        )
    }

    public open fun sendProductEvent(productId: String, value: Double) {

    }

    public open fun sendProductListEvent(productIds: Array<String>, prices: DoubleArray) {

    }

    public open fun sendRefund(ordProductCount: Int?, ordMailId: Double?, orderStatus: String?) {

    }

    /**
     * Callers that pass only type report mailIn as 1 and both booleans as false.
     */
    public open fun sendSignUp(type: String?, mailIn: Int = 1, phoneIn: Boolean = false, birthDate: Boolean = false) {

    }

    /**
     * username has no default and follows two defaulted parameters, so a call that skips mail or
     * phone must pass username by name.
     */
    public open fun sendLogin(customerIdentifier: String, mail: Boolean = false, phone: Boolean = false, username: Boolean) {
    }

    /**
     * Overloaded with the no-argument sendTrackCategory below; each must be overridden separately
     * to be handled.
     */
    public open fun sendTrackCategory(trackCategory: String?) {

    }

    public open fun sendTrackCategory() {

    }

    /**
     * filters has no default even though every parameter before it except screenName does, so each
     * call must supply it, by name when earlier defaults are skipped.
     */
    public open fun sendScreen(
        screenName: String,
        context: Activity? = null,
        routeName: String? = null,
        popUpName: String? = null,
        title: String? = null,
        category: String? = null,
        brand: String? = null,
        filters: Map<String, Any>?,
    ) {
    }

    public open fun sendCategoryNavigationClickedEvent(segmentCategoryNavigationClicked: SegmentCategoryNavigationClicked) {
    }

    public open fun sendSearch(searchTerm: String) {

    }

    public open fun sendSearchSuggest(searchTerm: String) {

    }

    public open fun sendLogOut() {

    }

    public open fun sendProductListFilteredEvent(segmentProductsViewed: SegmentProductsFiltered) {

    }

    public open fun sendProductsSearchedEvent(segmentProductSearched: SegmentProductSearched) {

    }

    public open fun sendPromotionClickedEvent(segmentPromotionClicked: ClickEntry) {
    }

    public open fun sendProductsViewedEvent(segmentProductsViewed: SegmentProductsViewed) {
    }

    public open fun sendPromotionsViewedEvent(segmentPromotionsViewed: List<SegmentPromotionsViewed>) {
    }

    public open fun sendCouponsViewedEvent(segmentModel: SegmentModel) {
    }

    public open fun sendProductReviewCreatedEvent(data: SegmentReviewModel) {
    }

    public open fun sendProductReviewUpdatedEvent(data: SegmentReviewModel) {
    }

    /**
     * Only event is required; key, value and checkPoint default to null and arrive as null when
     * omitted.
     */
    public open fun sendEvent(event: String, key: String? = null, value: String? = null, checkPoint: Long? = null) {

    }

    public open fun sendOrganicLandingPage() {
    }

    /**
     * The only writer of isFromPush; the value persists on this instance until the next call.
     */
    public fun setFromPush(isFrom: Boolean) {
        isFromPush = isFrom
    }

    /**
     * The only writer of isFromFavoritePush; it does not touch isFromPush.
     */
    public fun setFromFavoritePush(isFrom: Boolean) {
        isFromFavoritePush = isFrom
    }

    /**
     * Lowercases with Locale.ENGLISH so the result does not depend on the device locale, then
     * turns each plain space into an underscore. NFD splits accented letters into a base letter
     * plus combining marks, and the regex drops every non-ASCII code point, which removes those
     * marks. For example, "Çok Güzel" becomes "çok_güzel" and then "cok_guzel". A letter with no
     * decomposition, such as 'ı', is deleted outright, so "Kırmızı" becomes "krmz". Tabs and other
     * whitespace are not replaced.
     */
    public fun normalize(string: String): String {
        return Normalizer.normalize(
            string.lowercase(Locale.ENGLISH).replace(" ", "_"),
            Normalizer.Form.NFD,
        ).replace("[^\\p{ASCII}]".toRegex(), "")
    }

    /**
     * Declared as a member extension, so it can be called only where a tracker is the receiver in
     * scope, such as inside a subclass or within a with(tracker) block. Unlike normalize, it keeps
     * case, spaces and every other character, and swaps only the twelve mapped letters.
     */
    public fun String.replaceTurkishCharacters(): String {
        // The map is rebuilt on every call; only these twelve characters are replaced.
        val turkishCharMap = mapOf(
            'ç' to 'c', 'Ç' to 'C',
            'ğ' to 'g', 'Ğ' to 'G',
            'ı' to 'i', 'İ' to 'I',
            'ö' to 'o', 'Ö' to 'O',
            'ü' to 'u', 'Ü' to 'U',
            'ş' to 's', 'Ş' to 'S',
        )

        // Each character is looked up, and an unmapped one is kept as is; the resulting List<Char>
        // is joined back with no separator. For example, "İstanbul Şişli" becomes "Istanbul
        // Sisli", and an empty string yields an empty string.
        return map { char -> turkishCharMap[char] ?: char }.joinToString("")
    }
}
