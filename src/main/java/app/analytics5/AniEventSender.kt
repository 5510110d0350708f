/*
 * Forwards analytics callbacks to a tracking backend by wrapping each call's arguments in a task
 * object and handing it to NavigationHelper.dispatch. Every override builds exactly one task and
 * dispatches it at once, so the class holds no state of its own, and call order matters only to
 * whatever runs the tasks. Several overrides forward only part of their arguments, and any field
 * not passed into a task constructor never reaches that backend.
 */
package app.analytics5

import app.analytics.events.AnalyticsState
import app.analytics.events.CartEventTask
import app.analytics.events.LogoutEventTask
import app.analytics.events.AnalyticsEventTask
import app.analytics.events.LoginOrBrazeTask
import app.analytics.events.ProductClickEventTask
import app.analytics.events.SeenEventTask
import app.analytics4.AbstractAnalyticsTracker
import app.dispatch.NavigationHelper
import app.model2.EntryModel
import app.model2.SeenProduct
import com.seltavel.ani.Ani

class AniEventSender : AbstractAnalyticsTracker() {
    override fun sendAdProductDetailSeen(
        seenProductList: List<SeenProduct>,
        sourceType: Ani.SourceType,
        widgetName: String,
        product: String?,
    ) {
        val context = AnalyticsState.sharedPreferences
        // The seen task receives the list, source type, widget name and product, followed by a
        // fixed 0 argument.
        NavigationHelper.dispatch(SeenEventTask(seenProductList, sourceType, widgetName, product, 0))
    }

    override fun sendAdProductSeen(productCode: String, sourceType: Ani.SourceType, entryList: List<EntryModel>, tagIds: List<Int>) {
        val context = AnalyticsState.sharedPreferences
        // Uses a different SeenEventTask constructor than the detail event, taking a single
        // product code together with its entries and tag ids.
        NavigationHelper.dispatch(SeenEventTask(productCode, sourceType, entryList, tagIds))
    }

    override fun sendAdTransaction(productCodeList: List<String>, transactionKey: Int, stockNo: List<EntryModel>?, promotion: List<Int>?, mbpId: List<Int>?) {
        val context = AnalyticsState.sharedPreferences
        NavigationHelper.dispatch(AnalyticsEventTask(productCodeList, transactionKey, stockNo, promotion, mbpId))
    }

    override fun sendAddToCartEvent(
        sku: String?,
        productName: String?,
        category: String?,
        listPrice: Double?,
        price: Double?,
        currencyCode: String?,
        quantity: Int?,
    ) {
        val context = AnalyticsState.sharedPreferences
        // The cart event takes lists, so the single SKU and quantity become parallel lists. The
        // name, category and prices are not forwarded.
        val skuList = listOf(sku)
        val quantityList = listOf(quantity)
        val cartEvent = CartEventTask(skuList, quantityList)
        NavigationHelper.dispatch(cartEvent)
    }

    override fun sendLogOut() {
        val context = AnalyticsState.sharedPreferences
        NavigationHelper.dispatch(LogoutEventTask())
    }

    override fun sendLogin(customerIdentifier: String, facebook: Boolean, google: Boolean, auto: Boolean) {
        val context = AnalyticsState.sharedPreferences
        // Only the identifier reaches the task, along with a fixed 0; the facebook, google and
        // auto flags are dropped.
        NavigationHelper.dispatch(LoginOrBrazeTask(customerIdentifier, 0))
    }

    override fun sendProductClickAni(
        productCode: String,
        link: String,
        widgetName: String,
        priority: Int,
        categoryFlag: String?,
    ) {
        val context = AnalyticsState.sharedPreferences
        // categoryFlag is not forwarded.
        NavigationHelper.dispatch(ProductClickEventTask(productCode, link, widgetName, priority))
    }

    override fun sendProductViewAni(productCode: String, pageType: Int, sourceType: Ani.SourceType, source: List<EntryModel>?, stockNo: List<Int>?) {
        val context = AnalyticsState.sharedPreferences
        // Product views reuse AnalyticsEventTask, but pass the code, page type and source type
        // where sendAdTransaction passes the code list and transaction key.
        NavigationHelper.dispatch(AnalyticsEventTask(productCode, pageType, sourceType, source, stockNo))
    }
}
