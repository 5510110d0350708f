/*
 * Drives the app's order after-sales screens under Robolectric: each test makes orders through the
 * StandIn class rule, opens a router link with open, acts on the shown views and then checks the
 * navigation destination and the server's in-memory store. Orders, users and settings live in that
 * one store for the whole class, so tests edit it to reach a state (Delivered, Cancelled, a raised
 * SMS limit) and put shared values back. Lookups search the open dialogs before the activity's
 * window. Clicks wait a second and then idle the main looper. Rows of a RecyclerView are reached
 * by scrolling to each position in turn.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import api.LocalDataBridge
import app.camera.VideoResult
import app.gallery.SelectedPhotos
import app.component.SingletonComponent
import com.rallemex.rallemex.R
import global.Factory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The after-sales jobs of a customer's orders (list filter, detail actions, cancel form, cargo page, guest tracking), from the router's links, against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        /**
         * Read through the rule on each access; it is nullable, so every use below goes through
         * the non-null assertion.
         */
        val server get() = standIn.server
    }

    private val api get() = (Factory.singletonComponent() as SingletonComponent).apiService.get() as ApiService

    /**
     * Each call makes a new order and keeps only its id. Two calls give the orders list two rows,
     * as the first test relies on.
     */
    private fun signInAndOrder(): Long = standIn.signInAndOrder().id

    /** The order's detail link, as the app's router takes it (the order's and the customer's tokens). */
    private fun detailLink(id: Long) = server!!.store.orders.single { it.id == id }.let { "order-detail?p1=c-${it.customerId}&p2=${it.token}" }

    /** The shown views of the activity and of its dialogs and sheets. */
    private fun allViews(activity: FragmentActivity) =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) } + views(activity.window.decorView)

    /** The detail list's row text that [match] picks, the list scrolled down to it. */
    private fun detailText(activity: FragmentActivity, match: (String) -> Boolean): TextView {
        // A RecyclerView binds only the rows on screen, so each position is scrolled to and laid
        // out before its texts are searched.
        val list = view<RecyclerView>(activity, R.id.orderDetailRv)
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idle()
            // The match runs over every shown TextView, dialogs included, not just the list's
            // rows, and the first hit at the earliest scroll position wins.
            allViews(activity).filterIsInstance<TextView>().firstOrNull { it.isShown && match(it.text.toString()) }?.let { return it }
        }
        // Reached when no position gave a match; the message lists every text on screen to show
        // what was there instead.
        throw AssertionError("no such row text: " + texts(activity))
    }

    /**
     * first throws NoSuchElementException when no shown view of type T has this id, and that fails
     * the test.
     */
    private inline fun <reified T : View> view(activity: FragmentActivity, id: Int) =
        allViews(activity).filterIsInstance<T>().first { it.id == id && it.isShown }

    private fun click(v: View) {
        Thread.sleep(1000) // the app's clicks are debounced by a second of wall-clock time
        v.performClick()
        // Lets the click's posted work, such as navigation or a network answer, run before the
        // caller checks the result.
        idle()
    }

    /**
     * The whole text must equal text, so a label with extra words does not match.
     */
    private fun clickText(activity: FragmentActivity, text: String) =
        click(allViews(activity).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text })

    @Test
    fun ordersFilterKeepsThePickedStatusAndRowsShowTheirImagesInALine() {
        // An order that stays in its default status; the filter below must drop it.
        signInAndOrder()
        val delivered = signInAndOrder()
        server!!.store.orders.single { it.id == delivered }.status = "Delivered"
        val activity = open("orders")
        val list = view<RecyclerView>(activity, R.id.listRv)
        assertEquals(2, list.childCount)
        // A row under 600 pixels tall shows the order's images laid out in one line rather than
        // stacked.
        assertTrue("row height ${list.getChildAt(0).height}", list.getChildAt(0).height < 600)
        click(view<View>(activity, R.id.filter))
        clickText(activity, "Delivered")
        // the sheet's dismissal applies the row picked, not the header's "All"
        assertEquals(1, view<RecyclerView>(activity, R.id.listRv).childCount)
        // Once filtered, the one row left shows its status label; the missing Preparing shows the
        // other order was dropped.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Delivered", "Order status :")))
        assertFalse(texts(activity).toString(), texts(activity).contains("Preparing"))
    }

    @Test
    fun aPullToRefreshOnTheSecondOrdersTabStopsItsSpinnerOnceTheOrdersAreBack() {
        signInAndOrder()
        val activity = open("orders")
        // The TabLayout's second tab is tapped through its view, as a user's touch would be.
        tap(allViews(activity).filterIsInstance<com.google.android.material.tabs.TabLayout>().first { it.isShown }.getTabAt(1)!!.view)
        // Walks each FragmentManager and its children's managers in turn, because the page
        // fragment sits in a nested child manager, not in the activity's own.
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // single fails if the nesting holds no OrdersPageFragment or more than one.
        val page = fragments(activity.supportFragmentManager).filterIsInstance<com.rallemex.rallemex.ui.order.list.OrdersPageFragment>().single()
        val swipe = page.binding.swipeRefresh
        // a user's pull: the layout shows its spinner and calls the page's refresh listener
        swipe.isRefreshing = true
        // Setting isRefreshing does not call the refresh listener, so the private mListener field
        // is read by reflection and called by hand.
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The spinner stops only if the page's refresh clears it once the orders come back; the
        // assertion after it fails the test if that never happens.
        settle { !swipe.isRefreshing }
        assertFalse(swipe.isRefreshing)
    }

    /** Picks [reason] in the form's reasons picker (opened unless shown), sends the form and confirms its warning. */
    private fun sendForm(activity: FragmentActivity, reason: String) {
        // A lambda, so the view search is run again after the dropdown opens.
        val row = { allViews(activity).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == reason } }
        // The picker may already be open, as the form's error handler leaves it, so the dropdown
        // is clicked only when the reason is not shown.
        if (row() == null) click(view<View>(activity, R.id.reasonMainDropdown))
        // the picker's row of that reason (the row, not its text, takes the tap)
        val choice = row()!!
        // Walks up from the text through its parents to the first view with a click listener. The
        // sequence stops where a parent is not a View, and first throws if none is clickable.
        click(generateSequence<View>(choice) { it.parent as? View }.first { it.hasOnClickListeners() })
        tap(view<View>(activity, R.id.goOn))
        // the warning sheet's Go on sends it
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }
        click(views(sheet.window!!.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == activity.getString(R.string.go_on) })
    }

    @Test
    fun orderDetailReturnAndCancelAreSentAndTheDetailShowsThem() {
        val id = signInAndOrder()
        val activity = open(detailLink(id))
        // The detail link lands on the detail screen itself, with no sheet on top.
        assertEquals(R.id.orderDetailFragment2, destination(activity))
        click(detailText(activity) { it == "Return" })
        assertEquals(R.id.cancellationRefundFragment, destination(activity))
        sendForm(activity, "Late")
        val order = server!!.store.orders.single { it.id == id }
        // The return leaves the order with one refund whose status is Requested.
        assertEquals("Requested", order.refunds.single()["status"])
        // the form's outcome: the stand-in's message and the return's cargo code
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Your refund request was received.", "R-${order.items.single()["orderItemId"]}")))
        clickText(activity, "Back to my orders")
        assertEquals(R.id.orderDetailFragment2, destination(activity))
        // Once the return is sent, the detail offers no Return for that line.
        assertFalse(texts(activity).contains("Return"))
        click(detailText(activity) { it == "Cancel" })
        // no reason chosen: nothing is sent, the reasons' picker opens instead (the form's error handler)
        click(view<View>(activity, R.id.goOn))
        assertTrue(allViews(activity).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == "Wrong date (tell us more)" })
        // The form with no reason sent nothing, so the line keeps its status.
        assertEquals("Preparing", order.items.single()["status"])
        sendForm(activity, "Wrong date")
        assertEquals("Cancelled", order.items.single()["status"])
        // Cancelling refunds to the wallet: the customer's transactions gain one described with
        // this order's id.
        assertTrue(server!!.store.users.single { it.email == "demo@shop.example" }.walletTransactions.any { "Refund of order $id" == it["description"] })
        clickText(activity, "Back to my orders")
        assertEquals(R.id.orderDetailFragment2, destination(activity))
        // The status label and its value are checked as one text.
        assertTrue(texts(activity).toString(), texts(activity).contains("Order status : Cancelled"))
    }

    @Test
    fun cancellingAnOrderDeliveredMeanwhileShowsTheRefusalInTheTopAlert() {
        val id = signInAndOrder()
        val activity = open(detailLink(id))
        click(detailText(activity) { it == "Cancel" })
        // The order is delivered after the form opened but before it is sent, so the cancel is
        // refused at send time.
        val order = server!!.store.orders.single { it.id == id }.apply { status = "Delivered" }
        sendForm(activity, "Wrong date")
        val refusal = "A delivered order cannot be cancelled."
        settle { allViews(activity).any { it is TextView && it.isShown && it.text.toString() == refusal } }
        // Restored before the assertions, so a failing assertion does not leave a Delivered order
        // for the other tests sharing the store.
        order.status = "Preparing" // as it was, for the other tests' lists
        assertTrue(allViews(activity).any { it is TextView && it.isShown && it.text.toString() == refusal })
        // the failure alert, not a modal dialog
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is androidx.appcompat.app.AlertDialog })
        assertEquals("Preparing", order.items.single()["status"])
    }

    /** The [button] of the detail's row of the line named [line], the list scrolled down to it. */
    private fun lineButton(activity: FragmentActivity, line: String, button: String): View {
        val list = view<RecyclerView>(activity, R.id.orderDetailRv)
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idle()
            // rowWithText gives the row holding the line's name. The button is then looked for in
            // that row only, since each line has its own Return and Cancel.
            val row = rowWithText(list, line) ?: continue
            views(row).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == button }?.let { return it }
        }
        // Reached when no scroll position showed a row with both the line and the button.
        throw AssertionError("no $button of $line: " + texts(activity))
    }

    @Test
    fun theSecondLinesRefundAndCancelFormsShowTheSecondLine() {
        // an order of two lines (the wallet pays more than 30 only with an SMS code)
        server!!.store.settings["walletSmsLimit"] = 100
        val id = standIn.signInAndOrder(1081, 1121).id
        server!!.store.settings["walletSmsLimit"] = 30
        // The destructuring needs the order to have at least two lines; the first two names are
        // kept.
        val (first, second) = server!!.store.orders.single { it.id == id }.items.map { it["name"].toString() }
        for (button in listOf("Return", "Cancel")) {
            // A new activity for each button, so the Cancel run does not start from the Return
            // form.
            val activity = open(detailLink(id))
            click(lineButton(activity, second, button))
            assertEquals(R.id.cancellationRefundFragment, destination(activity))
            shot(activity.window.decorView, "second-line-$button")
            assertTrue(texts(activity).toString(), texts(activity).contains(second))
            // The form shows only the line whose button was tapped, not the first line.
            assertFalse(texts(activity).toString(), texts(activity).contains(first))
        }
    }

    /** Taps the positive button of the dialog on top. */
    private fun confirmDialog() =
        click(views(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView).first { it.id == android.R.id.button1 })

    @Test
    fun aCancelledOrdersDetailHidesItAndTheListNoLongerShowsIt() {
        signInAndOrder()
        val id = signInAndOrder()
        // Both the order and each of its lines are marked Cancelled.
        val order = server!!.store.orders.single { it.id == id }.apply { status = "Cancelled"; items.forEach { it["status"] = "Cancelled" } }
        val activity = open("orders")
        val listScreen = destination(activity)
        // the orders the list holds
        fun listed() = (view<RecyclerView>(activity, R.id.listRv).adapter as app.filter.list.OrderAdapter).currentList.map { it.id?.toLong() }
        // the newest order, the cancelled one, is the first row
        assertEquals(id, listed().first())
        // The first view in the first row that has a click listener takes the tap that opens the
        // detail.
        click(views(view<RecyclerView>(activity, R.id.listRv).getChildAt(0)).first { it.hasOnClickListeners() })
        assertEquals(R.id.orderDetailFragment2, destination(activity))
        click(detailText(activity) { it == "Hide the order" })
        shot(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView, "hide-order-question")
        // The first confirmation answers the hide question. The second, below, closes the message
        // that follows and leads back to the list.
        confirmDialog()
        assertTrue(order.hidden)
        assertTrue(allViews(activity).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == "The order is hidden from your orders." })
        confirmDialog()
        assertEquals(listScreen, destination(activity))
        // the list asks for the orders again
        settle { listed().isNotEmpty() && id !in listed() }
        assertTrue(listed().toString(), listed().isNotEmpty() && id !in listed())
    }

    /** Order [id]'s detail, its line's Return, the form's Upload photo and the sheet's [source] tapped: the screen and the picker it started. */
    private fun returnFormPicker(id: Long, source: Int): Pair<FragmentActivity, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        val activity = open(detailLink(id))
        tap(detailText(activity) { it == "Return" })
        tap(view<View>(activity, R.id.uploadPhotoTv))
        tap(view<View>(activity, source))
        // The picker is not started here: Robolectric records the intent started for a result, and
        // the test later returns a result to it.
        return activity to shadowOf(activity).nextStartedActivityForResult
    }

    @Test
    fun aVideoFromTheCameraIsSentWithTheRefund() {
        val id = signInAndOrder()
        val (activity, camera) = returnFormPicker(id, R.id.takePicture)
        assertTrue(camera.intent.component!!.className.endsWith("CameraXActivity"))
        // the camera hands back the video it recorded, as CameraXActivity.returnResult does
        val video = File(activity.cacheDir, "parcel.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112, 109, 112, 52, 50)) }
        // Delivered through the same intent, so the result reaches the form's request for it.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("CameraController_KEY_RESULT", VideoResult(video.path)))
        idle()
        shot(activity.window.decorView, "refund-video")
        sendForm(activity, "Late")
        val refund = server!!.store.orders.single { it.id == id }.refunds.single()
        // The refund holds exactly one upload URL; its last path segment is the key of the bytes
        // stored for it.
        val url = (refund["uploadUrls"] as List<*>).single().toString()
        assertArrayEquals(video.readBytes(), server!!.store.uploads[url.substringAfterLast('/')]!!.second)
    }

    @Test
    fun aReturnWithThreePhotosFromTheGalleryIsSent() {
        val id = signInAndOrder()
        val (activity, gallery) = returnFormPicker(id, R.id.loadFromDevice)
        assertTrue(gallery.intent.component!!.className.endsWith("GalleryControllerActivity"))
        // the gallery hands back the three photos picked (the form's limit), as its activity does
        val colours = listOf(android.graphics.Color.RED, android.graphics.Color.GREEN, android.graphics.Color.BLUE)
        // Each photo is a 40 by 40 PNG filled with one colour, so a tile can be told apart by its
        // centre pixel.
        val photos = colours.mapIndexed { n, colour ->
            File(activity.cacheDir, "parcel-$n.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putExtra("GalleryControllerActivity", SelectedPhotos(photos.map { it.path })))
        // each tile shows its photo's colour
        val tileColours = {
            views(activity.window.decorView).filter { it.id == R.id.img }.map { tile ->
                android.graphics.Bitmap.createBitmap(tile.width.coerceAtLeast(1), tile.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
                    .also { tile.draw(android.graphics.Canvas(it)) }.getPixel(tile.width / 2, tile.height / 2)
            }
        }
        // Waits until the tiles show the three colours in the order they were picked.
        settle { tileColours() == colours }
        assertEquals(colours, tileColours())
        // Scrolls the photo list fully on screen before the screenshot.
        view<View>(activity, R.id.rv).let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
        idle()
        shot(activity.window.decorView, "refund-three-photos")
        sendForm(activity, "Late")
        val refund = server!!.store.orders.single { it.id == id }.refunds.single()
        // Every picked photo is sent: the refund lists three upload URLs.
        assertEquals(3, (refund["uploadUrls"] as List<*>).size)
    }

    @Test
    fun aDeliveredOrdersDetailOffersTheGiftDiaryWhoseButtonAddsTheReminder() {
        val id = signInAndOrder()
        val order = server!!.store.orders.single { it.id == id }.apply { status = "Delivered" }
        val activity = open(detailLink(id))
        // A delivered order's link opens the gift diary sheet above the detail.
        assertEquals(R.id.giftDiaryFlowSheet, destination(activity))
        click(allViews(activity).single { it.id == R.id.buttonAddReminder })
        val customer = server!!.store.users.single { it.id == order.customerId }
        // The reminder is matched to the order's line through its token.
        assertTrue(customer.reminders.any { it["orderProductToken"] == order.items.single()["orderItemToken"] })
        // the saved sheet closes onto the detail
        assertEquals(R.id.orderDetailFragment2, destination(activity))
    }

    @Test
    fun orderDetailsPersonalizationRowShowsTheItemsTexts() {
        val id = standIn.signInAndOrder(1071).id
        // the cupcakes' message property (71) as the basket add's personalization sends it
        server!!.store.orders.single { it.id == id }.items.single()["dynamicValues"] = listOf(mapOf("key" to 71, "value" to "Ada"))
        val activity = open(detailLink(id))
        // The row's container, the text's parent, takes the click.
        click(detailText(activity) { it == "See the personalization" }.parent as View)
        assertEquals(R.id.orderDetail2AdditionalSheet, destination(activity))
        val shown = allViews(activity).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Personalization", "Name on the cupcakes", "Ada")))
    }

    @Test
    fun orderDetailsCargoRowOpensTheCargoPage() {
        val id = signInAndOrder()
        val activity = open(detailLink(id))
        val row = detailText(activity) { it.startsWith("Cargo tracking") }
        // a tap on the row's link
        val offset = row.text.lastIndexOf("Görüntüle") + 2
        val x = row.layout.getPrimaryHorizontal(offset) + row.totalPaddingLeft
        // The middle of the first line, so the link word is taken to sit on that line.
        val y = (row.layout.getLineTop(0) + row.layout.getLineBottom(0)) / 2f + row.totalPaddingTop
        // A down and an up at that point act as a real tap, which reaches the link through the
        // touch position.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        idle()
        assertEquals(R.id.cargoTrackWebViewFragment, destination(activity))
    }

    @Test
    fun guestTrackingShowsTheRefusalThenTheOrderByNumberAndEmailOnceItsPhoneIsVerified() {
        val id = signInAndOrder()
        // signed out: the session's token is gone
        ((Factory.singletonComponent() as SingletonComponent).localDataBridge.get() as LocalDataBridge).saveToken("")
        val activity = open("orders")
        assertEquals(R.id.gardeLorFragment, destination(activity))
        // The texts are set on the fields directly, without typing events.
        view<TextView>(activity, R.id.guestEmail).text = "demo@shop.example"
        view<TextView>(activity, R.id.guestOrderNo).text = "99999"
        click(view<View>(activity, R.id.guestOrderCheck))
        val refusal = allViews(activity).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(refusal.toString(), refusal.contains("No order with this number and e-mail address."))
        // Dismissed so the refusal does not cover the form for the next try.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // Padded with a zero to reach the five digits the form wants: an id of 1234 is entered as
        // 01234.
        view<TextView>(activity, R.id.guestOrderNo).text = "0$id" // the form asks for five digits
        click(view<View>(activity, R.id.guestOrderCheck))
        // the order asks the guest to verify its phone by SMS first
        assertEquals(R.id.userVerifyEmailSheet, destination(activity))
        val order = server!!.store.orders.single { it.id == id }
        // The PIN is the phone string's hashCode made positive and taken modulo 10000, padded to
        // four digits: a hash of -123456789 gives 6789, and 42 gives 0042. The test then expects
        // the phone to be verified.
        view<TextView>(activity, R.id.pinView).text = "%04d".format(Math.abs(order.sender["phone"].toString().hashCode()) % 10000)
        click(view<View>(activity, R.id.verifyBtn))
        assertTrue(order.phoneVerified)
        assertEquals(R.id.orderDetailFragment2, destination(activity))
        assertTrue(texts(activity).toString(), texts(activity).contains("Teddy Bear"))
    }

    @Test
    fun orderSurveyListsTheQuestionsAndTheEvaluationSurveyLoadsItsPage() {
        val id = signInAndOrder()
        val item = server!!.store.orders.single { it.id == id }.items.single()["orderItemToken"]
        // The line's token is p1 and customer is p2.
        val survey = open("delivery-survey?p1=$item&p2=customer")
        assertEquals(R.id.orderSurveyFragment, destination(survey))
        assertTrue(texts(survey).toString(), texts(survey).contains("Was the delivery on time?"))
        val evaluation = open("evaluation-survey/survey")
        assertEquals(R.id.surveyFragment, destination(evaluation))
        val web = allViews(evaluation).filterIsInstance<android.webkit.WebView>().single()
        // The evaluation page is loaded from the test server's static page path.
        assertEquals(server!!.url + "static/page/survey", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aGuestsDeliverySurveyAsksForThePhonesLastDigitsAndTheirConfirmOpensIt() {
        val id = signInAndOrder()
        val order = server!!.store.orders.single { it.id == id }
        // signed out: the session's token is gone
        ((Factory.singletonComponent() as SingletonComponent).localDataBridge.get() as LocalDataBridge).saveToken("")
        val activity = open("delivery-survey?p1=${order.items.single()["orderItemToken"]}&p2=customer")
        assertEquals(R.id.orderVerification, destination(activity))
        val digits = order.sender["phone"].toString().takeLast(4)
        val confirm = view<TextView>(activity, R.id.confirm)
        assertEquals("Confirm", confirm.text.toString())
        // wrong digits: the stand-in's refusal shows in the dialog
        view<TextView>(activity, R.id.pin).text = if (digits == "0000") "1111" else "0000"
        tap(confirm)
        // The error text is in place once it has faded in fully.
        settle { view<TextView>(activity, R.id.error).alpha == 1f }
        shot(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView, "survey-code-wrong")
        assertEquals("The digits do not match the order's phone number.", view<TextView>(activity, R.id.error).text.toString())
        view<TextView>(activity, R.id.pin).text = digits
        tap(confirm)
        // The right digits verify the phone and lead on to the survey with its question shown.
        settle { destination(activity) == R.id.orderSurveyFragment && texts(activity).contains("Was the delivery on time?") }
        assertTrue(order.phoneVerified)
        assertTrue(texts(activity).toString(), texts(activity).contains("Was the delivery on time?"))
    }

    @Test
    fun videoCardLinkShowsTheScanPromptWhichOpensTheQrCameraAndLoadsItsStory() {
        val activity = open("videocard")
        assertTrue(texts(activity).toString(), texts(activity).contains("Scan your video card"))
        // The screen on show is the primary navigation fragment of the host fragment in
        // fragmentContainer.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment
        assertEquals(server!!.url + "static/page/videocard-story", (screen as com.rallemex.rallemex.ui.videocard.VideoCardFragment).storyPath)
        click(view<View>(activity, R.id.videocardNodata))
        // orEmpty turns a missing started activity or component into a failed contains check
        // rather than a null error.
        assertTrue(shadowOf(activity).nextStartedActivity?.component?.className.orEmpty().contains("Camera"))
        // the how-to picture plays the story full screen
        click(view<View>(activity, R.id.videocardImg))
        assertEquals(R.id.fullScreenVideoPlayerFragment, destination(activity))
        shot(activity.window.decorView, "video-player")
        // the player's close (top left, a white cross on black) goes back to the video card
        tap(view<View>(activity, R.id.close))
        settle { destination(activity) == R.id.videoCardFragment }
        assertEquals(R.id.videoCardFragment, destination(activity))
        shot(activity.window.decorView, "video-card-after-close")
        assertTrue(texts(activity).toString(), texts(activity).contains("Scan your video card"))
    }

    @Test
    fun ivrLinksAndTheOrderDetailsIvrButtonLoadTheAssistantPage() {
        // The first entry is a label, not a link: it opens an order's detail and taps its IVR
        // button, while the other two are opened as router links.
        for (link in listOf("the order detail's IVR button", "visual-ivr", "pnf")) {
            val activity = if (link.startsWith("the")) open(detailLink(signInAndOrder())).also { click(view<View>(it, R.id.ivr)) } else open(link)
            assertEquals(R.id.ivrFragment, destination(activity))
            val web = allViews(activity).filterIsInstance<android.webkit.WebView>().single()
            assertEquals(server!!.url + "static/page/ivrAssistantDomainUrl", shadowOf(web).lastLoadedUrl)
        }
    }

    @Test
    fun complaintFormSendsTheComplaintToTheShop() {
        val id = signInAndOrder()
        val item = server!!.store.orders.single { it.id == id }.items.single()
        val activity = open("customer-complaints?oid=${item["orderItemId"]}")
        assertEquals(R.id.valleTixFragment, destination(activity))
        view<TextView>(activity, R.id.nameInput).text = "Demo User"
        view<TextView>(activity, R.id.phoneInput).text = "5551234567"
        view<TextView>(activity, R.id.messageInput).text = "The flowers arrived wilted."
        click(view<View>(activity, R.id.submitButton))
        // The server records each complaint request under this name; exactly one must have
        // arrived.
        val sent = server!!.store.records["insertCustomerComplaints"].orEmpty().single() as Map<*, *>
        assertEquals("The flowers arrived wilted.", sent["message"])
        // Both ids are read as Number and compared as Long, so an Int and a Long holding the same
        // value still match.
        assertEquals((item["orderItemId"] as Number).toLong(), (sent["orderProductId"] as Number).toLong())
        assertTrue(allViews(activity).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == "Thank you, we received it." })
    }

    @Test
    fun orderUpdateRowsOfferTheirButtonsAndActivateActivatesTheItem() {
        val id = signInAndOrder()
        val item = server!!.store.orders.single { it.id == id }.items.single()
        val activity = open("update-order/${item["orderItemId"]}")
        assertEquals(R.id.orderUpdateFragment, destination(activity))
        // At least three texts equal the Update string, one for each row that offers it.
        assertTrue(texts(activity).toString(), texts(activity).count { it == activity.getString(R.string.update) } >= 3)
        clickText(activity, activity.getString(R.string.activate))
        // The test server marks the line as activated after the Activate tap.
        assertEquals(true, item["isActivated"])
    }
}
