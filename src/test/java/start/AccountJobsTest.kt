package start

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import api.ApiService
import api.LocalDataBridge
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.coupons.CouponsFragment
import com.rallemex.rallemex.ui.auth.forgot.ForgotPasswordSheet
import global.Factory
import mapper.ResponseMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The account area's jobs from the start (the Account tab's rows, or the router's links), against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    companion object {
        /**
         * As a ClassRule, StandIn wraps the whole class: every test sees the same server, so data
         * one test adds or changes stays for the tests after it.
         */
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /**
     * JUnit makes a new instance for each test, so this runs every time. mkdirs simply returns
     * false once the folder exists.
     */
    private val out = File("target/account").also { it.mkdirs() }

    /** Signed in as the app's login leaves it (PostLoginUseCase: the token, then the account). */
    private fun signIn(email: String = "demo@shop.example", password: String = "demo1234") = standIn.signIn(email, password)

    private fun open(route: String?): FragmentActivity =
        Launcher.launch(route?.let { "storefront://appUrl/$it" }, outDir = File("target/start-test")).last().activity as FragmentActivity

    /**
     * The NavHostFragment in fragmentContainer. Its childFragmentManager holds the screens and
     * sheets the tests look for.
     */
    private fun host(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    /** Runs the main looper until the nav host shows a [type] fragment that [ready] accepts (about five seconds of looper time, then up to 15 s more). */
    private fun <T : Fragment> await(activity: FragmentActivity, type: Class<T>, ready: (T) -> Boolean = { it.view != null }): T {
        var found: T? = null
        // Each time the predicate is evaluated, it records the first fragment of the type and
        // reports whether ready accepts it.
        settle(50) { found = host(activity).childFragmentManager.fragments.filterIsInstance(type).firstOrNull(); found?.let(ready) == true }
        // settle's own result is not used, so ready is checked again here. Only a fragment that
        // ready accepts is returned.
        found?.takeIf(ready)?.let { return it }
        // The message adds "as expected" when a fragment of the type existed but ready never
        // accepted it. This tells a missing screen apart from one that never finished loading.
        throw AssertionError("${type.simpleName} did not open" + (found?.let { " as expected" } ?: ""))
    }

    /** The shown views of the activity's window and of each dialog fragment's window. */
    private fun roots(activity: FragmentActivity): List<View> = listOf(activity.window.decorView) +
        host(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView } +
        listOfNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * Flattens Launcher.visibleTexts of every root into one list, so assertions also see the text
     * in dialogs.
     */
    private fun texts(activity: FragmentActivity) = roots(activity).flatMap { Launcher.visibleTexts(it) }

    private fun clickText(activity: FragmentActivity, text: String) {
        Thread.sleep(1100) // the app's click debounce
        // Needs an exact text match on a shown TextView across all roots, and the first hit wins.
        // On failure the message lists the texts that were on screen.
        var v: View? = roots(activity).flatMap { views(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        checkNotNull(v) { "no view shows $text in ${texts(activity)}" }
        // Walks up to the first ancestor with a click listener, because a label inside a row often
        // has none itself.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        checkNotNull(v) { "nothing handles a click on $text" }.performClick()
        idle()
    }

    private fun click(view: View) {
        // Same debounce wait as clickText: a click less than a second after the previous one could
        // otherwise be ignored.
        Thread.sleep(1100)
        view.performClick()
        idle()
    }

    /** Saves what [activity] shows (its window, then its dialogs' windows over it) as target/account/[name].png. */
    private fun shot(activity: FragmentActivity, name: String) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the decor view is not
        // laid out. A 0x0 root gives a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White goes down first, so transparent parts of the window come out white in the PNG.
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        // drop(1) skips the decor view, which is already drawn. Each dialog root is shifted down
        // by the height difference so it sits at the bottom. For example, a 2000 px window and a
        // 600 px sheet draw the sheet from y=1400. A dialog taller than the window is clamped to
        // y=0.
        roots(activity).drop(1).forEach { d ->
            canvas.save(); canvas.translate(0f, (root.height - d.height).toFloat().coerceAtLeast(0f)); d.draw(canvas); canvas.restore()
        }
        // Overwrites any earlier PNG of the same name. PNG is lossless, so the quality argument
        // 100 has no effect.
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun back(activity: FragmentActivity) {
        // Going through the dispatcher gives fragment and navigation back callbacks the press, as
        // a real Back key would.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private fun dump(v: View, depth: Int = 0) {
        // Prints each view's class, id entry name, size, position, translationY, visibility, alpha
        // and any text, indented two spaces per level. The name shows "-" when the id is not
        // positive and "null" when the lookup fails.
        println("  ".repeat(depth) + v.javaClass.simpleName + " id=" + (if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else "-") +
            " " + v.width + "x" + v.height + "@" + v.left + "," + v.top + " t=" + v.translationY + " vis=" + v.visibility + " a=" + v.alpha + (if (v is TextView) " '" + v.text + "'" else ""))
        // Recursion stops below depth 14, so deeper parts of the tree are not printed.
        if (v is ViewGroup && depth < 14) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    /**
     * Looks the customer up in the server's store by email. first throws when no user matches.
     */
    private fun user(email: String = "demo@shop.example") = server!!.store.users.first { it.email == email }

    @Test
    fun accountTabShowsItsRowsAndComesBackAfterTheWallet() {
        signIn()
        val activity = open(null)
        // Setting selectedItemId switches the tab and fires the bottom bar's selection listener,
        // as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        idle()
        shot(activity, "account-tab")
        // the rows fit the screen (a row's icon is an icon, not a column)
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf(activity.getString(R.string.my_account),
            activity.getString(R.string.account_menu_wallet), "My collections")))
        clickText(activity, activity.getString(R.string.account_menu_wallet))
        assertEquals(R.id.walletFragment, destination(activity))
        // Back from the wallet must land on the account fragment with its rows shown again, which
        // the assertions below check.
        back(activity)
        shot(activity, "account-tab-back")
        println("ACCOUNT TAB BACK: ${texts(activity)}")
        assertEquals(R.id.accountFragment, destination(activity))
        assertTrue(texts(activity).toString(), texts(activity).contains(activity.getString(R.string.my_account)))
    }

    /**
     * Each row of the Account tab acts, a guest's and then a customer's: a finger's tap opens its screen, and Rate
     * the app asks its question. The wallet and favourites rows are the customer's only.
     */
    @Test
    fun theAccountTabOffersOnlyRowsThatAct() {
        // The session token is cleared so the first pass sees the guest's rows. The guest's list
        // has login and register but no wallet or favourites.
        app.checkout.SessionStore.token = null
        rowsAct(listOf(R.string.login to R.id.auth, R.string.register to R.id.auth,
            R.string.account_menu_collections to R.id.collectionFragmentWithoutNavBar,
            R.string.account_menu_ivr to R.id.ivrFragment), "account-rate-guest")
        signIn()
        // Adding a favourite gives the favourites screen opened in the second pass something to
        // show, so the not-blank check holds.
        user().favourites.add(101L)
        rowsAct(listOf(R.string.my_account to R.id.accountInfoFragment, R.string.account_menu_wallet to R.id.walletFragment,
            R.string.toolbar_favorite to R.id.collectionDetailFragmentWithoutNavBar, R.string.account_menu_collections to R.id.collectionFragmentWithoutNavBar,
            R.string.account_menu_ivr to R.id.ivrFragment), "account-rate")
    }

    /** The Account tab lists the [rows] and Rate the app; each row's tap opens its screen and Back returns, then Rate the app asks its question. */
    private fun rowsAct(rows: List<Pair<Int, Int>>, shotName: String) {
        val activity = open(null)
        // Taps the tab's own item view instead of setting selectedItemId.
        tap(activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).findViewById(R.id.bottomBarAccount))
        // Reads the rows from the adapter's currentList rather than from the screen, so rows
        // scrolled out of view still count. Only MenuItemData entries are kept, in list order,
        // mapped to their titles.
        val listed = { (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.accountRecyclerView).adapter as dock.menu.DockMenuAdapter)
            .currentList.filterIsInstance<dock.menu.MenuItemData>().map { activity.getString(it.titleRes) } }
        // The expected list is the given rows in order, then Rate the app. For the guest this is
        // login, register, collections, IVR, rate.
        val offered = (rows.map { it.first } + R.string.account_menu_rate).map { activity.getString(it) }
        // settle's outcome is not checked here. The assertEquals after it shows both lists if the
        // rows never matched.
        settle { listed() == offered }
        assertEquals(offered, listed())
        // The row is located by its text under the decor view. The failure message lists the texts
        // that were shown instead.
        val row = { text: Int -> tap(checkNotNull(rowWithText(activity.window.decorView, activity.getString(text))) { "no row ${activity.getString(text)} in ${texts(activity)}" }) }
        for ((text, screen) in rows) {
            row(text)
            settle { destination(activity) == screen }
            // Destinations are compared by nav id, and the row's text serves as the failure
            // message.
            assertEquals(activity.getString(text), screen, destination(activity))
            // the screen shows words or its web page, not a blank page
            val page = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
            val shows = { Launcher.visibleTexts(page).isNotEmpty() || views(page).any { it is android.webkit.WebView && it.isShown } }
            settle(until = shows)
            assertTrue("${activity.getString(text)} shows nothing", shows())
            back(activity)
            // the live chat asks before it closes: OK leaves it
            if (screen == R.id.ivrFragment) tap((org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        }
        // Rate the app is not among the rows because it is judged by its message appearing among
        // the shown texts, not by a destination.
        row(R.string.account_menu_rate)
        shot(activity, shotName)
        assertTrue(texts(activity).toString(), texts(activity).contains(activity.getString(R.string.rate_app_message)))
    }

    @Test
    fun forgotPasswordRefusesABadAddressThenSendsTheResetRequest() {
        // The reset-password route opens ForgotPasswordSheet in the nav host. single() fails if
        // none or more than one is open.
        val activity = open("reset-password")
        idle()
        val sheet = host(activity).childFragmentManager.fragments.filterIsInstance<ForgotPasswordSheet>().single()
        val email = sheet.requireView().findViewById<EditText>(R.id.email)
        // Sending with the field still empty must put an error on the enclosing TextInputLayout.
        click(sheet.requireView().findViewById(R.id.send))
        shot(activity, "forgot-error")
        // The field's grandparent is taken as the TextInputLayout, because the layout wraps its
        // EditText in an inner frame.
        assertTrue((email.parent.parent as TextInputLayout).error?.isNotEmpty() == true)
        email.setText("demo@shop.example")
        click(sheet.requireView().findViewById(R.id.send))
        println("FORGOT AFTER: ${host(activity).childFragmentManager.fragments.map { it.javaClass.simpleName }}")
        // the stand-in's answer is the result the sheet waits for: it closes
        assertTrue(host(activity).childFragmentManager.fragments.none { it is ForgotPasswordSheet })

        // the login page's link opens the sheet with the typed address
        val a2 = open(null)
        a2.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        idle()
        // The Login row opens the login page, which holds the email field and the forgot-password
        // link.
        clickText(a2, a2.getString(R.string.login))
        (roots(a2).flatMap { views(it) }.first { it.id == R.id.email && it is EditText && it.isShown } as EditText).setText("demo@shop.example")
        // Several views may carry R.id.email across the roots, so only the shown one was typed
        // into. Its text must carry over into the sheet this link opens.
        click(roots(a2).flatMap { views(it) }.first { it.id == R.id.forgotPassword })
        shot(a2, "login-forgot")
        val opened = host(a2).childFragmentManager.fragments.filterIsInstance<ForgotPasswordSheet>().single()
        assertEquals("demo@shop.example", opened.requireView().findViewById<EditText>(R.id.email).text.toString())
    }

    @Test
    fun walletTopUpRefusesAnEmptyCardThenSendsTheTopUp() {
        signIn()
        val activity = open("wallet")
        idle()
        // The first child fragment that has a view is taken as the wallet screen. Its root is then
        // searched by tag and id.
        val root = host(activity).childFragmentManager.fragments.first { it.view != null }.requireView()
        shot(activity, "wallet")
        // The 50 amount is picked by its tag. Tapping Add with no card must then set an error on
        // the card number layout.
        tap(root.findViewWithTag<View>("amount_50.0"))
        tap(root.findViewById(R.id.btnAddBalance))
        shot(activity, "wallet-refused")
        println("WALLET REFUSED: ${texts(activity)} err=${root.findViewById<TextInputLayout>(R.id.lytCardNumber).error}")
        assertTrue(root.findViewById<TextInputLayout>(R.id.lytCardNumber).error?.isNotEmpty() == true)
        root.findViewById<EditText>(R.id.cardNumber).setText("4111111111111111")
        // Each month and year dropdown gets its first item. getItems()!! fails the test if a
        // dropdown has no items.
        listOf(R.id.months, R.id.years).forEach { id -> val d = root.findViewById<com.base.widget.DropDownTextView>(id); d.selectModel(d.getItems()!!.first(), true) }
        root.findViewById<EditText>(R.id.cardCvv).setText("123")
        idle()
        // The assertion below expects exactly one WalletTopUp order with total 50.0, so the
        // refused first tap must not have sent a top-up.
        tap(root.findViewById(R.id.btnAddBalance))
        shot(activity, "wallet-3ds")
        println("WALLET AFTER ADD: ${texts(activity)}")
        // the stand-in holds the top-up, waiting for the bank's page
        assertEquals(listOf(50.0), server!!.store.orders.filter { it.status == "WalletTopUp" }.map { it.total })
    }

    @Test
    fun walletSummaryDrawsAndAnEmptyWithdrawIsRefused() {
        signIn()
        val activity = open("wallet")
        idle()
        // The balance view is tapped to reach the summary that the next shot draws.
        click(host(activity).childFragmentManager.fragments.first { it.view != null }.requireView().findViewById(R.id.tvBalance))
        shot(activity, "wallet-summary") // draws the transactions with their divider
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.tvWithdraw })
        // The refund screen may take a while to open, so await runs the looper until the fragment
        // has a view.
        val refund = await(activity, com.rallemex.rallemex.wallet.refund.WalletRefundFragment::class.java).requireView()
        click(refund.findViewById(R.id.withdrawButton))
        shot(activity, "withdraw-empty")
        assertTrue(texts(activity).toString(), texts(activity).contains("Enter an amount."))
        // The refused withdrawal must leave the demo user's balance at 25.0. The 0.001 tolerance
        // covers double comparison.
        assertEquals(25.0, user().walletBalance, 0.001)
    }

    @Test
    fun aCustomerWithoutAWalletCreatesOneThroughTheFormAndTheSmsCode() {
        // A fresh customer with id 9901 is added to the shared store. The wallet route then shows
        // the create form, and the created wallet does not touch the demo user.
        server!!.store.users.add(shopserver.User(9901L, "new@shop.example", "newpass1", "New", "Customer", "5551000199"))
        signIn("new@shop.example", "newpass1")
        val activity = open("wallet")
        idle()
        val form = await(activity, com.rallemex.rallemex.wallet.create.WalletCreateFragment::class.java).requireView()
        // the phone typed after the form's 05 prefix, the terms ticked
        form.findViewById<EditText>(R.id.edtPhoneNumber).setText("321234567")
        // Tapping the terms text must tick the checkbox, as the next assertion checks.
        clickText(activity, activity.getString(R.string.wallet_create_term))
        assertTrue(form.findViewById<com.base.widget.CSCheckBox>(R.id.checkboxTerm).isChecked)
        shot(activity, "wallet-create")
        // Saving must move to the verify screen and store the full number on the user: the 05
        // prefix plus the typed digits.
        click(form.findViewById(R.id.btnSave))
        shot(activity, "wallet-create-code")
        assertEquals(R.id.walletCreateVerifyFragment, destination(activity))
        assertEquals("05321234567", user("new@shop.example").phone)
        val pin = roots(activity).flatMap { views(it) }.first { it.id == R.id.topLine } as EditText
        // The expected code is derived from the full phone string: abs(hashCode) % 10000,
        // zero-padded to four digits. For example, a hash of -123456 gives 3456, and a hash of 42
        // gives 0042.
        pin.setText("%04d".format(Math.abs("05321234567".hashCode()) % 10000))
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.closeButton })
        shot(activity, "wallet-created")
        // After the code and close, the store's user must hold a wallet and the app must show its
        // ready message.
        assertTrue(user("new@shop.example").hasWallet)
        assertTrue(texts(activity).toString(), texts(activity).contains("Your wallet is ready."))
        // its OK opens the new wallet
        click((org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        shot(activity, "wallet-new")
        assertEquals(R.id.walletFragment, destination(activity))
    }

    @Test
    fun memberInfoVerifiesTheEmail() {
        // a customer of this test's own, whose address this test confirms
        val email = "info@shop.example"
        // Its own customer with id 9902, so that confirming the email leaves the shared demo user
        // as it was.
        server!!.store.users.add(shopserver.User(9902L, email, "infopass1", "Info", "Customer", "5551000198"))
        signIn(email, "infopass1")
        val activity = open("member-info")
        idle()
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.verifyEmail })
        shot(activity, "verify-email")
        assertTrue(texts(activity).toString(), texts(activity).contains("Type the 4-digit code we sent to $email.") && !texts(activity).contains("The code is wrong."))
        val pin = roots(activity).flatMap { views(it) }.first { it.id == R.id.pinView } as EditText
        // Same derivation as the wallet's SMS code, here from the email string.
        val code = "%04d".format(Math.abs(email.hashCode()) % 10000)
        // Picks a code that can never be the right one: 0000, or 1111 when the right code is 0000.
        pin.setText(if (code == "0000") "1111" else "0000")
        // No button is tapped here, so the wrong-code message must appear from typing the pin
        // alone.
        idle()
        shot(activity, "verify-wrong")
        assertTrue(texts(activity).contains("The code is wrong."))
        pin.setText(code)
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.verifyBtn })
        // Only after the right code and the verify button must the store's user be confirmed.
        assertTrue(user(email).emailConfirmed)
    }

    @Test
    fun addressesOfferTheNewAddressForm() {
        signIn()
        val activity = open("addresses")
        idle()
        shot(activity, "addresses")
        // The add-address entry is found by its visible toolbar text.
        clickText(activity, activity.getString(R.string.toolbar_add_address))
        shot(activity, "address-new")
        assertEquals(R.id.addressDetailFragment, destination(activity))
    }

    @Test
    fun creditsShowTheStandInsFormAndLoyaltyItsPoints() {
        signIn()
        val activity = open("credits")
        idle()
        shot(activity, "credits")
        println("CREDITS: ${texts(activity)}")
        // containsAll needs each string to be one whole shown text, not part of a longer one.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Personal credit", "2000")))
        // A second launch for the loyalty route. The checks that follow read from l, the new
        // activity.
        val l = open("loyalty")
        idle()
        shot(l, "loyalty")
        assertTrue(texts(l).toString(), texts(l).containsAll(listOf("Your points", "120", "Earned", "Spent")))
        // Tapping the total-points info must show the explanation checked below.
        click(roots(l).flatMap { views(it) }.first { it.id == R.id.totalPointInfo })
        shot(l, "loyalty-info")
        assertTrue(texts(l).contains("You earn points with every paid order."))
    }

    @Test
    fun loyaltyTabsListAnEarningUnderEarnedAndNoneUnderSpent() {
        signIn()
        // The shared demo user's transactions are cleared so this test sees only the one earning
        // it adds, worth 100 points.
        user().loyaltyTransactions.clear()
        user().loyaltyTransactions.add(linkedMapOf("id" to 7001L, "points" to 100L, "description" to "Order 42", "date" to "2026-12-01T10:00:00"))
        val activity = open("loyalty")
        idle()
        shot(activity, "loyalty-earned")
        // The earning must show as separate texts: the description's order number, the date
        // without its time, the status, and the points with one decimal, so 100 points reads as
        // 100.0 Earned.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Order no: 42", "Date: 2026-12-01", "Approved", "100.0 Earned")))
        // the Spent tab, tapped
        val tabs = roots(activity).flatMap { views(it) }.first { it.id == R.id.tabLayout } as com.google.android.material.tabs.TabLayout
        // Tab index 1 must be Spent before it is tapped.
        assertEquals("Spent", tabs.getTabAt(1)!!.text)
        click(tabs.getTabAt(1)!!.view)
        shot(activity, "loyalty-spent")
        // The Spent tab must show its empty text and must not show the earning.
        assertTrue(texts(activity).toString(), texts(activity).contains("You have not spent points yet.") && !texts(activity).contains("100.0 Earned"))
    }

    @Test
    fun theFavouritesRowShowsTheCustomersFavourites() {
        signIn()
        user().favourites.add(101L)
        val activity = open(null)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        idle()
        clickText(activity, activity.getString(R.string.toolbar_favorite))
        idle()
        shot(activity, "favourites-row")
        assertEquals(R.id.collectionDetailFragmentWithoutNavBar, destination(activity))
        // Product 101's name is read from the store, so the check follows whatever the server
        // holds.
        val name = server!!.store.product(101L)!!["name"] as String
        // The favourites screen must show that name and must not show the not-found text.
        assertTrue(texts(activity).toString(), texts(activity).contains(name) && !texts(activity).contains("No such collection."))
        back(activity)
        assertEquals(R.id.accountFragment, destination(activity))
    }

    @Test
    fun couponHomeComesBackFromMyCoupons() {
        signIn()
        val activity = open("vouchers")
        idle()
        // Prints the nav host's view tree to the test output.
        dump(host(activity).requireView())
        shot(activity, "coupons")
        val rv = roots(activity).flatMap { views(it) }.first { it.id == R.id.rvCoupons } as androidx.recyclerview.widget.RecyclerView
        println("RV decorations=${rv.itemDecorationCount} anim=${rv.itemAnimator} clip=${rv.clipChildren} lm=${rv.layoutManager} bg=${rv.background}")
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.btnMyCoupons })
        back(activity)
        shot(activity, "coupons-back")
        // After Back from My coupons, the coupon home must show its coupon again.
        assertTrue(texts(activity).toString(), texts(activity).contains("Welcome 10%"))
        roots(activity).flatMap { views(it) }.filter { it.id == R.id.btnCouponInformation || it.id == R.id.tvCouponCondition }.forEach { println("TERMS VIEW ${it.javaClass} ${it.hasOnClickListeners()}") }
    }

    @Test
    fun closingTheAccountDeactivatesTheCustomerAndSignsOut() {
        val email = "close@shop.example"
        // Its own customer with id 9903, since this test deactivates the account and the class
        // shares one store.
        server!!.store.users.add(shopserver.User(9903L, email, "closepass1", "Close", "Customer", "5551000197"))
        signIn(email, "closepass1")
        val activity = open("member-info")
        idle()
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.userinfoBtnDeactivate })
        shot(activity, "close-confirm")
        assertTrue(texts(activity).toString(), texts(activity).contains("Do you want to close your account?"))
        // The positive button of the latest AlertDialog confirms the close.
        click((org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        shot(activity, "close-done")
        // The close must reach the server as a deactivated user and show the closed message in the
        // app.
        assertTrue(user(email).deactivated)
        assertTrue(texts(activity).contains("Your account was closed."))
        // the closed-account dialog's close icon dismisses it
        click(roots(activity).flatMap { views(it) }.single { it.tag == "closeIcon" && it.isShown })
        // signed out: the Account tab offers the login again
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        // After the dismissal, reselecting the Account tab must offer login again, showing the
        // session is gone.
        idle()
        shot(activity, "close-after")
        assertTrue(texts(activity).toString(), texts(activity).contains(activity.getString(R.string.login)))
    }

    @Test
    fun googleAndFacebookSignInLogTheStandInsAccountIn() {
        // Runs once per button. Each pass launches a fresh activity, and the account the server
        // makes is matched by its email prefix and domain.
        for ((button, prefix) in listOf(R.id.googleLogin to "google-", R.id.facebookLogin to "facebo-")) {
            val activity = open(null)
            // a device with a Google account offers Google sign-in
            shadowOf(android.accounts.AccountManager.get(activity)).addAccount(android.accounts.Account("someone@gmail.com", "com.google"))
            activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
            idle()
            clickText(activity, activity.getString(R.string.login))
            // The button is looked up across all roots and must be shown before it is clicked.
            val v = roots(activity).flatMap { views(it) }.first { it.id == button }
            assertTrue(v.isShown)
            click(v)
            shot(activity, "social-$prefix")
            // the stand-in made the account and the app holds its session
            val u = server!!.store.users.single { it.email.startsWith(prefix) && it.email.endsWith("@social.example") }
            // single() fails if there is no account or more than one with the prefix. The session
            // token the app holds must be that account's token. The pass then logs out through
            // LocalDataBridge so the next pass starts signed out.
            assertEquals(u.token, app.checkout.SessionStore.token)
            (Factory.singletonComponent() as SingletonComponent).localDataBridge.get().let { (it as LocalDataBridge).logout() }
        }
    }

    @Test
    fun aCouponsTermsShowInTheTermsSheet() {
        signIn()
        // LinkedHashMap copies the store's first coupon, so the copy given to the demo user is a
        // separate map from the store's.
        user().coupons.add(LinkedHashMap(server!!.store.coupons.first()))
        val activity = open("vouchers")
        idle()
        tap(roots(activity).flatMap { views(it) }.first { it.id == R.id.btnMyCoupons })
        shot(activity, "my-coupons")
        // Only the shown info button is taken, because other views with this id may be hidden.
        tap(roots(activity).flatMap { views(it) }.first { it.id == R.id.myCouponInfo && it.isShown })
        shot(activity, "coupon-terms")
        assertTrue(texts(activity).toString(), texts(activity).any { it.contains("Welcome 10%: 10% off your basket with the code WELCOME10.") })
        // the sheet opened over My coupons, which Back (on the sheet) shows again
        assertEquals(R.id.couponsTermsOfUseSheet, destination(activity))
        // Back goes to the sheet's own dialog rather than the activity, so the sheet handles it
        // and My coupons must come back.
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments
            .filterIsInstance<com.rallemex.rallemex.coupon.CouponsTermsOfUseSheet>().single().requireDialog().onBackPressed()
        idle()
        assertEquals(R.id.myCouponsFragment, destination(activity))
    }

    @Test
    fun aCreditAmountBelowTheMinimumKeepsCalculateOff() {
        signIn()
        val activity = open("credits")
        idle()
        // the personal credit's minimum is 500: 400 has as many digits but is below it
        val amount = roots(activity).flatMap { views(it) }.first { it.id == R.id.amount } as EditText
        amount.setText("400")
        idle()
        // calculate must stay disabled for the amount below the minimum.
        assertFalse(roots(activity).flatMap { views(it) }.first { it.id == R.id.calculate }.isEnabled)
    }

    /** Signs in, calculates the credit form and taps the first offer, which opens its detail; [onOffers] sees the offers first. */
    private fun openCreditDetail(onOffers: (FragmentActivity) -> Unit = {}): FragmentActivity {
        signIn()
        val activity = open("credits")
        idle()
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.calculate })
        // the offers follow the form in the one horizontal list
        val rv = roots(activity).flatMap { views(it) }.first { it.id == R.id.secondary } as androidx.recyclerview.widget.RecyclerView
        // Scrolling to position 2 brings the offers after the form into view, so their views exist
        // for the lookup below.
        rv.scrollToPosition(2)
        idle()
        onOffers(activity)
        // The first creditName's parent is the offer card that takes the click.
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.creditName }.parent as View)
        return activity
    }

    @Test
    fun creditOffersOpenTheirDetailAndBankAndTheFaqListsTheQuestions() {
        val activity = openCreditDetail { shot(it, "credit-offers") }
        shot(activity, "credit-detail")
        assertEquals(R.id.creditDetailFragment, destination(activity))
        val instalment = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.monthlyInstallment)
        // The instalment value must start to the right of its title's end, so the two sit side by
        // side without overlapping.
        assertTrue(instalment.findViewById<View>(R.id.value).left > instalment.findViewById<View>(R.id.title).right)
        assertTrue(texts(activity).toString(), texts(activity).contains("City Bank 12 months"))
        back(activity)
        (roots(activity).flatMap { views(it) }.first { it.id == R.id.secondary } as androidx.recyclerview.widget.RecyclerView).scrollToPosition(2)
        idle()
        // After Back from the detail, the offers are scrolled into view again so the apply button
        // can be found.
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.apply })
        shot(activity, "credit-bank")
        assertEquals(R.id.bankRouting, destination(activity))
        assertTrue(texts(activity).contains("You will be routed to City Bank."))
        // three seconds later the bank's page opens in the browser and the waiting page is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        idle()
        // nextStartedActivity must be a VIEW intent whose data contains "credit".
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, browser?.action)
        assertTrue(browser.dataString.orEmpty().contains("credit"))
        assertEquals(R.id.creditFragment, destination(activity))
        // the toolbar's FAQ item
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.faq })
        shot(activity, "credit-faq")
        assertTrue(texts(activity).toString(), texts(activity).contains("Who can apply?"))
    }

    @Test
    fun creditDetailsSideListShowsEachSliceInItsColour() {
        val activity = openCreditDetail()
        assertEquals(R.id.creditDetailFragment, destination(activity))
        // each row's dot takes its slice's colour: instalment, interest and credit amount
        val side = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.pieSidell)
        // Collects each dot's default tint colour. The comparison uses sets, so order and repeated
        // colours do not matter.
        val dots = views(side).filter { it.id == R.id.firstView }.map { (it as android.widget.ImageView).imageTintList?.defaultColor }
        assertEquals(listOf(R.color.pie_chart_color_1, R.color.pie_chart_color_2, R.color.pie_chart_color_3).map { activity.getColor(it) }.toSet(), dots.toSet())
    }

}
