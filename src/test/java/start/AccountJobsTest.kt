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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer
import java.io.File
import java.time.Duration

/** The account area's jobs from the start (the Account tab's rows, or the router's links), against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    companion object {
        private var server: ShopServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val s = ShopServer.start()
            server = s
            System.setProperty(Launcher.BASE_URL_PROPERTY, s.url)
            System.setProperty("ani.endpoint", s.url + "ani/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.shutdown()
        }
    }

    private val out = File("target/account").also { it.mkdirs() }

    /** Signed in as the app's login leaves it (PostLoginUseCase: the token, then the account). */
    private fun signIn(email: String = "demo@shop.example", password: String = "demo1234") {
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val bridge = component.localDataBridge.get() as LocalDataBridge
        bridge.saveToken(api.login(LoginRequest(email, password, CustomerTrackingRequest("device-1"))).map(ResponseMapper()).blockingFirst().auth!!.token)
        bridge.saveAccount(api.customerInfoGet(null).map(ResponseMapper()).blockingFirst().customerValue!!)
    }

    private fun open(route: String?): FragmentActivity =
        Launcher.launch(route?.let { "storefront://appUrl/$it" }, outDir = File("target/start-test")).last().activity as FragmentActivity

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun host(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    private fun destination(activity: FragmentActivity) = Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id

    /** Runs the main looper until the nav host shows a [type] fragment that [ready] accepts (about five seconds). */
    private fun <T : Fragment> await(activity: FragmentActivity, type: Class<T>, ready: (T) -> Boolean = { it.view != null }): T {
        var found: T? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found = host(activity).childFragmentManager.fragments.filterIsInstance(type).firstOrNull()
            if (found != null && ready(found)) return found
            Thread.sleep(20)
        }
        throw AssertionError("${type.simpleName} did not open" + (found?.let { " as expected" } ?: ""))
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The shown views of the activity's window and of each dialog fragment's window. */
    private fun roots(activity: FragmentActivity): List<View> = listOf(activity.window.decorView) +
        host(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView } +
        listOfNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun texts(activity: FragmentActivity) = roots(activity).flatMap { Launcher.visibleTexts(it) }

    private fun clickText(activity: FragmentActivity, text: String) {
        Thread.sleep(1100) // the app's click debounce
        var v: View? = roots(activity).flatMap { views(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        checkNotNull(v) { "no view shows $text in ${texts(activity)}" }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        checkNotNull(v) { "nothing handles a click on $text" }.performClick()
        idle()
    }

    private fun click(view: View) {
        Thread.sleep(1100)
        view.performClick()
        idle()
    }

    /** Saves what [activity] shows (its window, then its dialogs' windows over it) as target/account/[name].png. */
    private fun shot(activity: FragmentActivity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        roots(activity).drop(1).forEach { d ->
            canvas.save(); canvas.translate(0f, (root.height - d.height).toFloat().coerceAtLeast(0f)); d.draw(canvas); canvas.restore()
        }
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun back(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private fun dump(v: View, depth: Int = 0) {
        println("  ".repeat(depth) + v.javaClass.simpleName + " id=" + (if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else "-") +
            " " + v.width + "x" + v.height + " vis=" + v.visibility + " a=" + v.alpha + (if (v is TextView) " '" + v.text + "'" else ""))
        if (v is ViewGroup && depth < 14) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun user(email: String = "demo@shop.example") = server!!.store.users.first { it.email == email }

    @Test
    fun accountTabShowsItsRowsAndComesBackAfterTheWallet() {
        signIn()
        val activity = open(null)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        idle()
        shot(activity, "account-tab")
        println("ACCOUNT TAB: ${texts(activity)}")
        clickText(activity, activity.getString(R.string.account_menu_wallet))
        println("WALLET FROM TAB: ${texts(activity)} ${destination(activity)}")
        back(activity)
        shot(activity, "account-tab-back")
        println("ACCOUNT TAB BACK: ${texts(activity)}")
        clickText(activity, activity.getString(R.string.my_account))
        shot(activity, "account-info")
        println("ACCOUNT INFO: ${texts(activity)}")
        back(activity)
        println("ACCOUNT TAB BACK2: ${texts(activity)}")
    }

    @Test
    fun forgotPasswordSendsTheResetRequest() {
        val activity = open("reset-password")
        idle()
        shot(activity, "forgot-empty")
        println("FORGOT: ${texts(activity)}")
        val sheet = host(activity).childFragmentManager.fragments.filterIsInstance<ForgotPasswordSheet>().first()
        val email = sheet.requireView().findViewById<EditText>(R.id.email)
        click(sheet.requireView().findViewById(R.id.send))
        println("FORGOT ERR: ${(email.parent.parent as TextInputLayout).error}")
        shot(activity, "forgot-error")
        email.setText("demo@shop.example")
        click(sheet.requireView().findViewById(R.id.send))
        println("FORGOT AFTER: ${texts(activity)} ${host(activity).childFragmentManager.fragments}")
        // from the login page's link
        val a2 = open(null)
        a2.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        idle()
        clickText(a2, a2.getString(R.string.login))
        shot(a2, "login")
        println("LOGIN: ${texts(a2)}")
        roots(a2).flatMap { views(it) }.firstOrNull { it.id == R.id.email && it is EditText }?.let { (it as EditText).setText("demo@shop.example") }
        click(roots(a2).flatMap { views(it) }.first { it.id == R.id.forgotPassword })
        println("LOGIN FORGOT: ${texts(a2)} ${host(a2).childFragmentManager.fragments}")
        shot(a2, "login-forgot")
    }

    @Test
    fun walletTopUpAndSummary() {
        signIn()
        val activity = open("wallet")
        idle()
        val wallet = host(activity).childFragmentManager.fragments.first { it.view != null }
        val root = wallet.requireView()
        click(root.findViewWithTag<View>("amount_50.0"))
        click(root.findViewById(R.id.btnAddBalance))
        shot(activity, "wallet-refused")
        println("WALLET REFUSED: ${texts(activity)} err=${root.findViewById<TextInputLayout>(R.id.lytCardNumber).error}")
        root.findViewById<EditText>(R.id.cardNumber).setText("4111111111111111")
        listOf(R.id.months, R.id.years).forEach { id -> val d = root.findViewById<com.base.widget.DropDownTextView>(id); d.selectModel(d.getItems()!!.first(), true) }
        root.findViewById<EditText>(R.id.cardCvv).setText("123")
        idle()
        click(root.findViewById(R.id.btnAddBalance))
        shot(activity, "wallet-3ds")
        println("WALLET AFTER ADD: ${texts(activity)} orders=${server!!.store.orders.filter { it.status == "WalletTopUp" }.map { it.total }}")
        back(activity)
        click(root.findViewById(R.id.tvBalance))
        shot(activity, "wallet-summary")
        println("SUMMARY: ${texts(activity)}")
    }

    @Test
    fun walletWithdrawEmpty() {
        signIn()
        val activity = open("wallet")
        idle()
        click(host(activity).childFragmentManager.fragments.first { it.view != null }.requireView().findViewById(R.id.tvBalance))
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.tvWithdraw })
        val refund = await(activity, com.rallemex.rallemex.wallet.refund.WalletRefundFragment::class.java).requireView()
        click(refund.findViewById(R.id.withdrawButton))
        shot(activity, "withdraw-empty")
        println("WITHDRAW EMPTY: ${texts(activity)} ${org.robolectric.shadows.ShadowDialog.getLatestDialog()} balance=${user().walletBalance}")
    }

    @Test
    fun newCustomerWalletCreate() {
        server!!.store.users.add(shopserver.User(9901L, "new@shop.example", "newpass1", "New", "Customer", "5551000199"))
        signIn("new@shop.example", "newpass1")
        val activity = open("wallet")
        idle()
        shot(activity, "wallet-create")
        println("WALLET CREATE: ${texts(activity)} ${host(activity).childFragmentManager.fragments}")
    }

    @Test
    fun memberInfoDeactivateAndVerify() {
        signIn()
        val activity = open("member-info")
        idle()
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.userinfoBtnDeactivate })
        shot(activity, "deactivate")
        println("DEACTIVATE: ${texts(activity)} dlg=${org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { Launcher.visibleTexts(it.window!!.decorView) }}")
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.dismiss()
        idle()
        click(roots(activity).flatMap { views(it) }.first { it.id == R.id.verifyEmail })
        shot(activity, "verify-email")
        println("VERIFY: ${texts(activity)}")
        val pin = roots(activity).flatMap { views(it) }.first { it.id == R.id.pinView } as EditText
        pin.setText("0000".takeIf { it != "%04d".format(Math.abs("demo@shop.example".hashCode()) % 10000) } ?: "1111")
        idle()
        shot(activity, "verify-wrong")
        println("VERIFY WRONG: ${texts(activity)}")
        pin.setText("%04d".format(Math.abs("demo@shop.example".hashCode()) % 10000))
        idle()
        println("VERIFY RIGHT: ${texts(activity)} confirmed=${user().emailConfirmed}")
    }

    @Test
    fun addressesAddEntry() {
        signIn()
        val activity = open("addresses")
        idle()
        shot(activity, "addresses")
        clickText(activity, activity.getString(R.string.toolbar_add_address))
        shot(activity, "address-new")
        println("ADDR NEW: ${texts(activity)} ${destination(activity) == R.id.addressDetailFragment}")
    }

    @Test
    fun creditsAndLoyalty() {
        signIn()
        val activity = open("credits")
        idle()
        shot(activity, "credits")
        println("CREDITS: ${texts(activity)}")
        val l = open("loyalty")
        idle()
        shot(l, "loyalty")
        println("LOYALTY: ${texts(l)}")
        click(roots(l).flatMap { views(it) }.first { it.id == R.id.totalPointInfo })
        shot(l, "loyalty-info")
        println("LOYALTY INFO: ${texts(l)}")
        back(l)
        click(roots(l).flatMap { views(it) }.first { it.id == R.id.infoAccordion })
        shot(l, "loyalty-accordion")
        println("LOYALTY ACC: ${texts(l)}")
    }

    @Test
    fun couponsBackAndForth() {
        signIn()
        val activity = open("vouchers")
        idle()
        dump(host(activity).requireView())
        shot(activity, "coupons")
        roots(activity).flatMap { views(it) }.filter { it.id == R.id.btnCouponInformation || it.id == R.id.tvCouponCondition }.forEach { println("TERMS VIEW ${it.javaClass} ${it.hasOnClickListeners()}") }
        val myCoupons = roots(activity).flatMap { views(it) }.firstOrNull { it.id == R.id.btnMyCoupons }
        println("MYCOUPONS BTN $myCoupons")
        if (myCoupons != null) { click(myCoupons); shot(activity, "my-coupons"); println("MY COUPONS: ${texts(activity)}"); back(activity) }
        shot(activity, "coupons-back")
        println("COUPONS BACK: ${texts(activity)}")
        roots(activity).flatMap { views(it) }.firstOrNull { it.id == R.id.btnCouponInformation && it.isShown }?.let { click(it); println("TERMS: ${texts(activity)}"); shot(activity, "coupon-terms") }
    }

    @Test
    fun socialButtons() {
        android.accounts.AccountManager.get(activityContext()).let { shadowOf(it).addAccount(android.accounts.Account("someone@gmail.com", "com.google")) }
        val activity = open(null)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        idle()
        clickText(activity, activity.getString(R.string.login))
        val all = roots(activity).flatMap { views(it) }
        println("SOCIAL google=${all.firstOrNull { it.id == R.id.googleLogin }?.isShown} fb=${all.firstOrNull { it.id == R.id.facebookLogin }?.isShown}")
        all.firstOrNull { it.id == R.id.facebookLogin && it.isShown }?.let { click(it); println("FB: ${texts(activity)} ${destination(activity)}") }
        all.firstOrNull { it.id == R.id.googleLogin && it.isShown }?.let { click(it); println("GOOGLE: ${texts(activity)} ${destination(activity)}") }
        shot(activity, "social")
    }

    private fun activityContext() = org.robolectric.RuntimeEnvironment.getApplication()
}
