package start

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import api.ApiService
import app.component.SingletonComponent
import app.model6.RequestCollectionCreate
import com.rallemex.rallemex.R
import com.google.android.material.button.MaterialButton
import global.Factory
import mapper.ResponseMapper
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import app.checkout.SessionStore
import org.junit.After
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import app.model6.ProductViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import unnamed.CartUtils
import java.io.File
import java.time.Duration

/**
 * Links at start open the product screens through the app's router, against the shop's stand-in:
 * the product page shows the product the stand-in returns, the list and search links its products.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkScreensTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    @After
    fun signOut() {
        SessionStore.token = null
    }

    private fun open(link: String) = Launcher.launch(link, outDir = File("target/start-test")).last()

    @Test
    fun productDetailLinkShowsTheProductWithItsImagesPriceAndPurchaseButton() {
        // seed product 101: Red Rose Bouquet, default variant 39.90, two images
        val screen = open("storefront://appUrl/product-detail/101")
        assertTrue(screen.texts.containsAll(listOf("Red Rose Bouquet", "39,90 USD", "Add to basket")))
        val fragment = (screen.activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ProductDetailFragment>().single()
        assertEquals(2, fragment.videoController.adapter.itemCount)
    }

    /**
     * The purchase adds the shown variant to the stand-in's basket once, with no question; a second purchase of
     * it (already in the basket) asks about the same product, and its Yes adds one more.
     */
    @Test
    fun purchaseAddsTheVariantOnceAndAPurchaseOfItAgainAsksBeforeAddingOneMore() {
        server!!.store.baskets.values.forEach { it.items.clear() }
        val screen = open("storefront://appUrl/product-detail/101")
        // a delivery region is chosen, so the purchase goes past the city step straight to the basket
        CartUtils.setRegionIdList("1")
        fun buttons(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else listOf(v)
        val purchase = { buttons(screen.activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Add to basket" }.performClick() }
        val quantity = { server!!.store.baskets.values.flatMap { it.items }.filter { it.variantId == 1011L }.sumOf { it.quantity } }
        val asking = { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { Launcher.visibleTexts(it.window!!.decorView) }
            .contains(screen.activity.getString(R.string.basket_same_product)) }
        purchase()
        settle { quantity() == 1 }
        settle()
        assertEquals(1, quantity())
        assertTrue(!asking())
        purchase()
        settle { asking() }
        assertTrue(asking())
        assertEquals(1, quantity())
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        settle { quantity() == 2 }
        CartUtils.setRegionIdList(null)
        assertEquals(2, quantity())
        assertTrue(!asking())
    }

    /**
     * A deferred link (left in the analytics' deferred deep link preferences after the app started) opens its product
     * page through the app's router, the same page as the link at start.
     */
    @Test
    fun aDeferredLinkOpensTheProductPage() {
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as FragmentActivity
        activity.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit()
            .putString("deeplink", "storefront://product-detail/101").commit()
        settle { destination(activity) == R.id.productDetailFragment && "Red Rose Bouquet" in texts(activity) }
        assertEquals(R.id.productDetailFragment, destination(activity))
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Red Rose Bouquet", "Add to basket")))
    }

    @Test
    fun productListLinkShowsTheCategorysProducts() {
        // "roses" is the slug of category 4 (Red Rose Bouquet, Pink Rose Box)
        val texts = open("storefront://appUrl/product-list/roses").texts
        assertTrue(texts.containsAll(listOf("Red Rose Bouquet", "Pink Rose Box", "44,00 USD")))
    }

    /**
     * A web link of the shop's site, sent by Android as a VIEW intent, reaches the launcher activity through the
     * manifest and goes through the SEO lookup to its app route: a product's page, a category's list.
     */
    @Test
    fun shopWebLinksOpenTheScreensTheirAppRoutesName() {
        val product = open("https://www.shop.example/product-detail/102")
        assertTrue(product.texts.toString(), product.texts.containsAll(listOf("White Lily Arrangement", "Add to basket")))
        assertEquals(R.id.productDetailFragment, destination(product.activity))
        val list = open("https://www.shop.example/flowers").texts
        assertTrue(list.toString(), list.containsAll(listOf("White Lily Arrangement", "Red Rose Bouquet")) && !list.contains("Chocolate Cake"))
    }

    /** A product card's top badge shows the stand-in's badge of the product, in its text and colours; a product without one shows none. */
    @Test
    fun productCardsShowTheProductsBadgeInItsColours() {
        val screen = open("storefront://appUrl/product-list/roses")
        val tags = views(screen.activity.window.decorView).filterIsInstance<MaterialButton>().filter { it.id == R.id.topStartTag && it.isShown }
        shot(screen.activity.window.decorView, "product-card-badges")
        assertEquals(listOf("Bestseller", "New"), tags.map { it.text.toString() }.sorted())
        val best = tags.single { it.text.toString() == "Bestseller" }
        assertEquals(android.graphics.Color.parseColor("#C2185B"), best.backgroundTintList!!.defaultColor)
        assertEquals(android.graphics.Color.WHITE, best.currentTextColor)
        assertEquals(android.graphics.Color.parseColor("#1B5E20"), tags.single { it.text.toString() == "New" }.currentTextColor)
    }

    /** A list holds each of its products once, with the stand-in's advert (Macaron Box, second place) among them. */
    @Test
    fun productListShowsEachProductOnceAndItsAdvert() {
        val screen = open("storefront://appUrl/product-list/cakes")
        val fragment = (screen.activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ProductListFragment>().single()
        val items = fragment.productAdapter.value.currentList.filterIsInstance<ProductViewModel>()
        assertEquals(items.map { it.name }.toString(), listOf("Chocolate Cake", "Macaron Box", "Strawberry Cheesecake", "Birthday Cupcakes", "Macaron Box"), items.map { it.name })
        assertEquals(listOf(1), items.indices.filter { items[it].adsModel?.entryId == "ad-112" })
    }

    /** The list's Sort opens the stand-in's orders; choosing one lists the products again in that order. */
    @Test
    fun sortButtonListsTheProductsInTheChosenOrder() {
        val screen = open("storefront://appUrl/product-list/roses")
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        views(screen.activity.window.decorView).single { it.id == com.rallemex.rallemex.R.id.productListSort }.performClick()
        Launcher.idle()
        val sheet = ShadowDialog.getShownDialogs().last().window!!.decorView
        views(sheet).first { it.parent is androidx.recyclerview.widget.RecyclerView && Launcher.visibleTexts(it) == listOf("Price descending") }.performClick()
        Launcher.idle()
        val texts = Launcher.visibleTexts(screen.activity.window.decorView)
        assertTrue(texts.toString(), texts.indexOf("Pink Rose Box") in 0 until texts.indexOf("Red Rose Bouquet"))
    }

    /** The list's Filter opens the stand-in's filters; switching on same-day delivery and Apply lists only same-day products. */
    @Test
    fun filterButtonListsOnlyTheProductsOfTheChosenFilter() {
        val screen = open("storefront://appUrl/product-list/flowers")
        views(screen.activity.window.decorView).single { it.id == com.rallemex.rallemex.R.id.productListFilter }.performClick()
        idle()
        assertEquals(com.rallemex.rallemex.R.id.filterFragment, destination(screen.activity))
        assertTrue(texts(screen.activity).toString(), texts(screen.activity).containsAll(listOf("Category", "Same-day delivery")))
        views(screen.activity.window.decorView).first { it is android.widget.CompoundButton }.performClick()
        idle()
        views(screen.activity.window.decorView).single { it.id == com.rallemex.rallemex.R.id.filterApply }.performClick()
        idle()
        val shown = texts(screen.activity)
        assertTrue(shown.toString(), "White Lily Arrangement" in shown && "Sunflower Basket" !in shown)
    }

    /** Filter -> Category -> Roses -> Apply lists the list's roses only; Filter -> Price 40-50 -> Apply then the one in that range. */
    @Test
    fun filterCategoryAndPriceChoicesListOnlyTheirProducts() {
        val screen = open("storefront://appUrl/product-list/flowers")
        val a = screen.activity
        fun tap(id: Int) { views(a.window.decorView).single { it.id == id && it.isShown }.performClick(); idle() }
        fun row(text: String) { views(a.window.decorView).first { it.isShown && it.isClickable && Launcher.visibleTexts(it).firstOrNull()?.startsWith(text) == true }.performClick(); idle() }
        tap(R.id.productListFilter)
        row("Category")
        assertEquals(R.id.filterChooseFragment, destination(a))
        // the list's own categories only
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Flowers", "Roses")) && "Cakes" !in texts(a))
        row("Roses")
        tap(R.id.applyBtn)
        assertTrue(texts(a).toString(), "Category (1)" in texts(a))
        tap(R.id.filterApply)
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Red Rose Bouquet", "Pink Rose Box")) && "White Lily Arrangement" !in texts(a))
        tap(R.id.productListFilter)
        row("Price")
        (views(a.window.decorView).single { it.id == R.id.txtMinPrice } as android.widget.EditText).setText("40")
        (views(a.window.decorView).single { it.id == R.id.txtMaxPrice } as android.widget.EditText).setText("50")
        tap(R.id.filterApply)
        // the range in the products' currency
        assertTrue(texts(a).toString(), texts(a).any { it.startsWith("Price 40 - 50 USD") })
        tap(R.id.filterApply)
        assertTrue(texts(a).toString(), "Pink Rose Box" in texts(a) && "Red Rose Bouquet" !in texts(a))
    }

    @Test
    fun searchResultLinkShowsTheProductsMatchingItsKeyword() {
        val texts = open("storefront://appUrl/search-result?qt=rose").texts
        assertTrue(texts.containsAll(listOf("Red Rose Bouquet", "Pink Rose Box")))
    }

    /** Signed in as the app's login leaves it (the token, then the account), as the readiness check wants. */
    private fun signIn(): ApiService {
        val api = standIn.api
        standIn.signIn()
        return api
    }

    @Test
    fun theRoutersOtherLinksOpenTheirScreens() {
        val api = signIn()
        api.createCollection(RequestCollectionCreate("Birthday ideas", 101)).map(ResponseMapper()).blockingFirst()
        val guid = server!!.store.collections.single()["guid"]
        // each link's screen, and the start of a text it shows from the stand-in where it shows one
        val expected = linkedMapOf(
            "customer-complaints?oid=5" to (R.id.valleTixFragment to null),
            "pay-creditcard?eoid=e5&ecid=c1" to (R.id.paymentFragment to "Pay"),
            "update-password" to (R.id.changePasswordFragment to "Save"),
            "coupons-with-param?cmpId=7" to (R.id.productListFragment to "Red Rose Bouquet"),
            "my-coupons-banner" to (R.id.myCouponsFragment to "You have no coupons"),
            "collection-detail-with-guid?guid=$guid" to (R.id.collectionDetailFragment to "Red Rose Bouquet"),
            "collection-guid?guid=$guid" to (R.id.collectionDetailFragment to "Red Rose Bouquet"),
            "pnf" to (R.id.ivrFragment to null),
            "where-to-go-banner" to (R.id.whereToGoFragment2 to "Go on"),
            "banner" to (R.id.htmlSheet to null),
            "app-download?choice=2" to (R.id.homeFragment to "Campaigns"),
        )
        val shown = expected.keys.associateWith { route ->
            runCatching {
                val dir = File("target/start-test/links/" + route.substringBefore('?'))
                val screen = Launcher.launch("storefront://appUrl/$route", outDir = dir).last()
                Navigation.findNavController(screen.activity, R.id.fragmentContainer).currentDestination?.id to screen.texts
            }.getOrElse { null to listOf(it.toString()) }
        }
        shown.forEach { (route, s) -> println("$route: ${s.second}") }
        val wrong = expected.filter { (route, screen) ->
            shown[route]!!.first != screen.first || (screen.second != null && shown[route]!!.second.none { it.startsWith(screen.second!!) })
        }
        assertTrue(wrong.keys.joinToString("\n") { "$it: ${shown[it]}" }, wrong.isEmpty())
    }

    /** A store's list (the link's storeId) asks for the store's conditional discounts and shows its campaigns above the products. */
    @Test
    fun aStoresListShowsTheStoresCampaigns() {
        val screen = open("storefront://appUrl/product-list/flowers?storeId=1")
        val texts = { Launcher.visibleTexts(screen.activity.window.decorView) }
        settle { texts().contains("Spring Flowers: 10% off flowers") }
        shot(screen.activity.window.decorView, "store-campaigns")
        assertTrue(texts().toString(), texts().containsAll(listOf("Campaigns of this store", "Spring Flowers: 10% off flowers", "Orchid in Pot")))
    }

    /** The link's screen left: back to the screen below, or, for a link's only screen, out of the app to what opened the link. */
    private fun left(activity: FragmentActivity, screen: Int) = activity.isFinishing || destination(activity) != screen

    @Test
    fun aProductNoLongerSoldGoesBackOnTheErrorDialogsOk() {
        val activity = start.open("product-detail/99999")
        val alert = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is androidx.appcompat.app.AlertDialog } }
        settle { alert() != null }
        val dialog = alert() as androidx.appcompat.app.AlertDialog
        // the first commit's title for every error dialog, not the error's own ("Not found")
        assertTrue(Launcher.visibleTexts(dialog.window!!.decorView).containsAll(listOf(activity.getString(R.string.warning_info), "This product is no longer sold.")))
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        settle { left(activity, R.id.productDetailFragment) }
        assertTrue(left(activity, R.id.productDetailFragment))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aReturnFormOfNoSuchOrderGoesBackAfterItsFailureAlert() {
        standIn.signIn()
        val user = server!!.store.users.single { it.email == "demo@shop.example" }
        // the refusal comes as a failure alert (over the activity, three seconds) that asks to go back, not as a
        // dialog; it comes and goes while the link opens, so the views laid over the activity are noted as they come
        val alerts = ArrayList<String>()
        val watcher = TopViewsWatcher(alerts)
        val app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(watcher)
        val activity = try { start.open("order-refund?p1=nope&p2=${user.token}") } finally { app.unregisterActivityLifecycleCallbacks(watcher) }
        settle { left(activity, R.id.cancellationRefundFragment) }
        assertTrue(alerts.toString(), "No such order." in alerts)
        assertTrue(left(activity, R.id.cancellationRefundFragment))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is androidx.appcompat.app.AlertDialog })
    }

    /** Notes the texts of each view laid over a resumed activity's window (the app's top alerts). */
    private class TopViewsWatcher(val texts: MutableList<String>) : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) { texts += Launcher.visibleTexts(child) }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        }
        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
