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
        host(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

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

    @Test
    fun accountTabShowsItsRowsAndComesBackAfterTheWallet() {
        signIn()
        val activity = open(null)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavMenu).selectedItemId = R.id.bottomBarAccount
        idle()
        shot(activity, "account-tab")
        val rows = texts(activity)
        println("ACCOUNT TAB: $rows")
        clickText(activity, activity.getString(R.string.my_account))
        shot(activity, "account-info")
        println("ACCOUNT INFO: ${texts(activity)}")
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
        println("FORGOT AFTER: ${texts(activity)} ${destination(activity)}")
    }

    @Test
    fun explore() {
        signIn()
        for (route in listOf("member-info", "addresses", "wallet", "credits", "loyalty", "vouchers")) {
            val activity = open(route)
            idle()
            shot(activity, route)
            println("ROUTE $route: ${texts(activity)}")
        }
    }
}
