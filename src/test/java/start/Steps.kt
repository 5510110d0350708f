package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.token.CreditCard
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleFragment
import java.net.URL
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// Steps that the start tests share: the app opened on a route, its screen's views and texts.

/** The main looper run for about two seconds, with the app's background answers. */
fun idle() = Launcher.idle()

/** The app started on a route of its router (`storefront://appUrl/<route>`), settled. */
fun open(route: String): FragmentActivity {
    val activity = Launcher.launch("storefront://appUrl/$route", outDir = File("target/start-test")).last().activity as FragmentActivity
    idle()
    return activity
}

fun texts(activity: Activity) = Launcher.visibleTexts(activity.window.decorView)

fun destination(activity: Activity) = Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id

fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/** The main looper run in steps of 100 ms, with the app's background answers, until [until] holds (at most [rounds] steps, then up to 15 s more of real time). */
fun settle(rounds: Int = 40, until: (() -> Boolean)? = null) {
    for (i in 0 until rounds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (until?.invoke() == true) return; Thread.sleep(20) }
    // answers and uploads come on other threads, slower on a busy machine
    val end = System.currentTimeMillis() + 15_000
    while (until != null && !until() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
}

/** A finger's tap on the middle of [view], scrolled into sight first as a user scrolls to it: it must show with a size on screen, and the touch goes down through its window's views, so a bar or sheet over it takes the tap instead. */
fun tap(view: View) {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    idle()
    check(view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())) { "can't be seen: $view (shown ${view.isShown}, ${view.width}x${view.height})" }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    Thread.sleep(1100) // the app's click debounce
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    idle()
}

/** Saves [view] as target/start-test/[name].png, to look at. */
fun shot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    Canvas(bitmap).also { it.drawColor(Color.WHITE); view.draw(it) }
    File("target/start-test").mkdirs()
    File("target/start-test/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** A rating bar's stars as drawn: the colour in the middle of each fifth of [bar]. */
fun starColours(bar: View): List<Int> = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
    .let { b -> (0 until 5).map { b.getPixel(it * b.width / 5 + b.width / 10, b.height / 2) } }

/** The screen the nav host shows. */
fun screen(activity: FragmentActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment

/** The shown row (a list's direct child) under [root] that holds the text [text]. */
fun rowWithText(root: View, text: String): View? {
    if (!root.isShown) return null
    if (root is ViewGroup) for (i in 0 until root.childCount) {
        val child = root.getChildAt(i)
        if (root is androidx.recyclerview.widget.RecyclerView && Launcher.visibleTexts(child).contains(text)) return child
        rowWithText(child, text)?.let { return it }
    }
    return null
}

/** The where-to-go step's single receiver form filled with [name] and [address] and sent. */
fun sendReceiver(activity: FragmentActivity, name: String, address: String) {
    val form = (screen(activity) as WhereToGoSingleFragment).binding.singleView
    form.name.setText(name)
    (form.countryWithPhone.first as TextView).text = "5550102030"
    form.address.setText(address)
    idle()
    tap(form.goOn)
}

/** The billing step filled with the demo customer's name and phone and sent. */
fun enterBilling(activity: FragmentActivity, nav: NavController) {
    val invoice = screen(activity) as InvoiceFragment
    invoice.binding.nameSurname.setText("Demo Customer")
    invoice.binding.countryWithPhone.phoneNumber.setText("5551000101")
    tap(invoice.binding.bottomGoOn)
    settle { nav.currentDestination?.id == R.id.paymentFragment }
}

/** The card form filled with a new card ([save]: its save box) and paid: the 3-D Secure sheet opens. */
fun payWithNewCard(activity: FragmentActivity, nav: NavController, save: Boolean) {
    val payment = screen(activity) as PaymentFragment
    // The pay button is the card form's once the stored cards have loaded and the card state is shown.
    settle { payment.viewModel.paymentUIState.value is CreditCard }
    val card = payment.binding.creditCardGroup
    card.cardNumber.setText("4111111111111111")
    card.months.selectModel(card.months.getItems()!!.first(), false)
    card.years.selectModel(card.years.getItems()!!.last(), false)
    card.cardCvv.setText("123")
    settle() // the save box is read once the card's installments have come
    card.saveCard.isChecked = save
    payment.binding.salesInfoPerm.isChecked = true
    payment.binding.complete.performClick()
    settle { nav.currentDestination?.id == R.id.threeDsSheet }
}

/** The 3-D Secure sheet's web view: its bank page is read and its form goes on to the result page, which the sheet's client sees, as a browser would. */
fun passThreeDSecure(activity: FragmentActivity) {
    val sheet = (screen(activity)!!.childFragmentManager.fragments + activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments)
        .filterIsInstance<ThreeDsSheet>().first()
    val webView = sheet.requireView().findViewById<WebView>(R.id.webView)
    val resultPage = Regex("action=\"([^\"]+)\"").find(URL(shadowOf(webView).lastLoadedUrl).readText())!!.groupValues[1]
    URL(resultPage).readText()
    shadowOf(webView).webViewClient.onPageFinished(webView, resultPage)
}
