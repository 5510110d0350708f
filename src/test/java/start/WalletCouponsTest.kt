package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import api.ApiService
import app.component.SingletonComponent
import app.model6.CouponsAddRequestModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.coupons.CouponsFragment
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsFragment
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsItemFragment
import com.rallemex.rallemex.wallet.mywallet.WalletFragment
import com.rallemex.rallemex.wallet.mywallet.WalletSummarySheet
import com.seltavel.codex.models.CouponModel
import global.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The wallet and coupon screens from their links, signed in, against the shop's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletCouponsTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /** Signed in as the app's login leaves it (PostLoginUseCase: the token, then the account). */
    private fun api() = (Factory.singletonComponent() as SingletonComponent).apiService.get() as ApiService

    private fun signIn() {
        val api = api()
        standIn.signIn()
    }

    private fun open(link: String): Launcher.Screen {
        signIn()
        return Launcher.launch(link, outDir = File("target/start-test")).last()
    }

    @Test
    fun walletLinkShowsTheStandInsBalance() {
        // seed: the demo customer's wallet holds 25
        val screen = open("storefront://appUrl/wallet")
        assertTrue(screen.texts.toString(), screen.texts.any { it.contains("balance: 25") })
    }

    /** A card stored at the stand-in shows as a row of the wallet's saved cards, with its name. */
    @Test
    fun walletShowsTheStandInsStoredCardAsARow() {
        val user = server!!.store.users.first { it.email == "demo@shop.example" }
        user.cards.clear()
        user.cards.add(linkedMapOf("id" to 9101L, "title" to "Daily card", "cardPan" to "411111******1111", "forSubscription" to false))
        val activity = open("storefront://appUrl/wallet").activity
        val wallet = await(activity, WalletFragment::class.java) { f -> f.view?.let { rowWithText(it, "Daily card") } != null }
        val row = rowWithText(wallet.requireView(), "Daily card")!!
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        idle()
        shot(activity.window.decorView, "wallet-stored-card")
        assertTrue(row is com.google.android.material.card.MaterialCardView && row.isShown && row.height > 0)
        user.cards.clear()
    }

    /** A reload that offers fewer preset amounts (a fuller wallet) shows just those, then the other-amount button. */
    @Test
    fun walletReloadWithFewerAmountsShowsThemAndTheOtherAmountButton() {
        val user = server!!.store.users.first { it.email == "demo@shop.example" }
        val balance = user.walletBalance
        val activity = open("storefront://appUrl/wallet").activity
        val buttons = { f: WalletFragment -> f.view?.findViewById<ViewGroup>(R.id.lnrLytPayAmounts)?.let { texts(it) }.orEmpty() }
        val wallet = await(activity, WalletFragment::class.java) { buttons(it).size == 5 }
        // seed: a wallet holds at most 5000, so 4850 leaves room for the amounts 50 and 100 only
        user.walletBalance = 4850.0
        try {
            wallet.viewModel.fetchWallet()
            settle(50) { buttons(wallet).size == 3 }
            assertEquals(listOf("50 TL", "100 TL", activity.getString(R.string.mywallet_pay_amount_custom)), buttons(wallet))
        } finally {
            user.walletBalance = balance
        }
    }

    @Test
    fun couponHomeShowsTheStandInsCollectableCoupons() {
        // the router's "vouchers" link opens the coupon home (CouponsFragment); seed coupon 1 has no category
        val texts = open("storefront://appUrl/vouchers").texts
        assertTrue(texts.toString(), texts.containsAll(listOf("Coupons for you", "Welcome 10%", "Min. 20.00 USD")))
    }

    /** Runs the main looper until the nav host shows a [type] fragment that [ready] accepts (about five seconds of looper time, then up to 15 s more). */
    private fun <T : Fragment> await(activity: Activity, type: Class<T>, ready: (T) -> Boolean = { it.view != null }): T {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        var found: T? = null
        settle(50) { found = host.childFragmentManager.fragments.filterIsInstance(type).firstOrNull(); found?.let(ready) == true }
        return checkNotNull(found) { "${type.simpleName} did not open" }
    }

    /** Every text under [root], shown or not (a sheet's rows, a pager's pages). */
    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOfNotNull(root.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view with [id] under the row (a view group) that shows [text]. */
    private fun inRowOf(root: View, text: String, id: Int): View? {
        if (root !is ViewGroup) return null
        if (texts(root).contains(text)) root.findViewById<View>(id)?.let { v ->
            for (i in 0 until root.childCount) inRowOf(root.getChildAt(i), text, id)?.let { return it }
            return v
        }
        return null
    }

    private fun myCouponsTexts(activity: Activity): List<String> {
        val home = await(activity, CouponsFragment::class.java) { it.view?.findViewById<View>(R.id.btnMyCoupons) != null }
        Thread.sleep(1100) // the app's click debounce (one second, one clock for all views)
        home.requireView().findViewById<View>(R.id.btnMyCoupons).performClick()
        var shown = emptyList<String>()
        await(activity, MyCouponsFragment::class.java) { shown = texts(it.requireView()); shown.any { t -> t.startsWith("Shop coupons") } }
        return shown
    }

    @Test
    fun walletBalanceOpensTheStandInsTransactions() {
        // seed: a top-up of 40 and order 7001's payment of 15
        val activity = open("storefront://appUrl/wallet").activity
        Thread.sleep(1100)
        await(activity, WalletFragment::class.java).requireView().findViewById<View>(R.id.tvBalance).performClick()
        val sheet = await(activity, WalletSummarySheet::class.java) {
            (it.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTransactions)?.childCount ?: 0) >= 2
        }
        shot(sheet.requireDialog().window!!.decorView, "wallet-summary-sheet")
        // the balance (25) and the stand-in's gift balance (0) each read apart, with the currency
        val balance = sheet.requireView().findViewById<TextView>(R.id.levelLbl)
        val gift = sheet.requireView().findViewById<TextView>(R.id.expLbl)
        assertEquals("25 TL", balance.text.toString())
        assertEquals("0 TL", gift.text.toString())
        val (b, g) = listOf(balance, gift).map { IntArray(2).also(it::getLocationOnScreen) }
        assertTrue("amounts overlap", balance.height > 0 && (g[1] >= b[1] + balance.height || g[0] >= b[0] + balance.width))
        val shown = texts(sheet.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Top-up", "+40 TL", "Order 7001", "-15 TL")))
    }

    @Test
    fun myCouponsButtonShowsTheStandInsCouponsBySection() {
        val activity = open("storefront://appUrl/vouchers").activity
        // the customer holds seed coupons 2 (the shop's) and 3 (a category's)
        listOf("2", "3").forEach { api().addCoupon(CouponsAddRequestModel(it)).blockingFirst() }
        val shown = myCouponsTexts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("5 off", "Cakes 15%")) && shown.any { it.startsWith("Category coupons") })
    }

    /** The category row leaves the category's coupon in sight: its Collect tapped gives the customer the coupon at the stand-in. */
    @Test
    fun collectingACategoryCouponOnTheCouponHomeGivesItToTheCustomer() {
        // not collected yet (another test may have given it)
        server!!.store.users.first { it.email == "demo@shop.example" }.coupons.removeIf { it["code"] == "CAKE15" }
        val activity = open("storefront://appUrl/vouchers").activity
        val home = await(activity, CouponsFragment::class.java) { inRowOf(it.requireView(), "Cakes 15%", R.id.btnCouponStatus)?.isShown == true }
        shot(activity.window.decorView, "coupon-home-categories")
        assertEquals(activity.getString(R.string.coupons_collect), (inRowOf(home.requireView(), "Cakes 15%", R.id.btnCouponStatus) as TextView).text.toString())
        tap(inRowOf(home.requireView(), "Cakes 15%", R.id.btnCouponStatus)!!)
        settle { server!!.store.users.first { it.email == "demo@shop.example" }.coupons.any { it["code"] == "CAKE15" } }
        assertTrue(server!!.store.users.first { it.email == "demo@shop.example" }.coupons.any { it["code"] == "CAKE15" })
    }

    @Test
    fun collectingOnTheCouponHomeAddsTheCouponToMyCoupons() {
        val activity = open("storefront://appUrl/vouchers").activity
        val home = await(activity, CouponsFragment::class.java) { inRowOf(it.requireView(), "Welcome 10%", R.id.btnCouponStatus) != null }
        Thread.sleep(1100)
        inRowOf(home.requireView(), "Welcome 10%", R.id.btnCouponStatus)!!.performClick()
        val button = await(activity, CouponsFragment::class.java) {
            (inRowOf(it.requireView(), "Welcome 10%", R.id.btnCouponStatus) as TextView).text == activity.getString(R.string.coupons_collectted)
        }.let { inRowOf(it.requireView(), "Welcome 10%", R.id.btnCouponStatus) as TextView }
        assertEquals(activity.getString(R.string.coupons_collectted), button.text.toString())
        assertTrue(server!!.store.users.first { it.email == "demo@shop.example" }.coupons.any { it["code"] == "WELCOME10" })
        assertTrue(myCouponsTexts(activity).contains("Welcome 10%"))
    }

    /** My coupons' Collect coupons opens the coupon home; Back shows My coupons again, with the customer's coupon. */
    @Test
    fun backFromTheCouponHomeThatMyCouponsOpenedShowsMyCouponsAgain() {
        val activity = open("storefront://appUrl/vouchers").activity
        api().addCoupon(CouponsAddRequestModel("2")).blockingFirst()
        myCouponsTexts(activity)
        tap(await(activity, MyCouponsFragment::class.java).requireView().findViewById(R.id.insideBtnCollectCoupon))
        assertEquals(R.id.couponsFragment, destination(activity))
        (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        var shown = emptyList<String>()
        await(activity, MyCouponsFragment::class.java) { shown = it.view?.let { v -> texts(v) }.orEmpty(); shown.contains("5 off") }
        assertTrue(shown.toString(), shown.contains("5 off"))
    }

    /** A tap on a coupon row that carries an order link opens the link's screen, here the product. */
    @Test
    fun aCouponRowWithAnOrderLinkOpensItsScreen() {
        val activity = open("storefront://appUrl/vouchers").activity
        api().addCoupon(CouponsAddRequestModel("2")).blockingFirst()
        myCouponsTexts(activity)
        val page = await(activity, MyCouponsFragment::class.java).childFragmentManager.fragments.filterIsInstance<MyCouponsItemFragment>().first { it.isResumed }
        page.adapter.submitItems(listOf(CouponModel(campaignId = "2", description = "5 off", orderLink = "product-detail/101", isCollected = true)))
        idle()
        tap(rowWithText(page.requireView(), "5 off")!!)
        assertEquals(R.id.productDetailFragment, destination(activity))
    }
}
